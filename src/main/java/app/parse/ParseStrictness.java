/*
 * Names three parsing strictness levels: lenient, legacy strict and strict.
 */
package app.parse;

public enum ParseStrictness {

    LENIENT,

    LEGACY_STRICT,

    STRICT;

}
