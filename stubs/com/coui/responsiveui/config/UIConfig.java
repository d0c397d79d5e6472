// Stand-in for the COUI responsive-UI library (not served): the screen's fold status.
package com.coui.responsiveui.config;

public class UIConfig {
    public enum Status {
        FOLD, UNFOLD
    }
}
