// Stand-in for the epona IPC SDK (not served): the interface ipc/registry/BinderRegistry implements,
// under the shrunk name that file uses; a() gives the registry's name.
package com.oplus.epona;

public interface b_2 {
    String a();
}
