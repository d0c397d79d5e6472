/*
 * Sends a request to another process over Binder when the router holds a remote binder for the
 * request's component, and otherwise passes it down the chain. Async chains get the result through
 * an ITransferCallback stub that the remote side calls back. Sync chains block on send and forward
 * its return value. A RemoteException turns into Response.failure(), so the caller's callback
 * still gets one result on either path.
 */
package com.oplus.epona.interceptor;

import android.os.IBinder;
import android.os.RemoteException;

import com.oplus.epona.IRemoteTransfer;
import com.oplus.epona.ITransferCallback;
import com.oplus.epona.Interceptor;
import com.oplus.epona.Request;
import com.oplus.epona.Response;
import com.oplus.epona.ResponseCallback;
import com.oplus.epona.Router;

import logging.Logger;

public class IPCInterceptor implements Interceptor {

    @Override
    public void intercept(Chain chain) {
        Request request = chain.getRequest();

        IBinder binder = Router.getInstance().findRemote(request.getComponent());
        // remoteTransfer is null when asInterface yields no interface, and then the request falls
        // through to chain.proceed().
        IRemoteTransfer remoteTransfer = IRemoteTransfer.Stub.asInterface(binder);
        if (remoteTransfer != null) {
            ResponseCallback destCallback = chain.getCallback();
            try {
                if (chain.isAsync()) {
                    // The callback must be a Binder stub, not a plain object, so that the remote
                    // process can invoke it across the process boundary.
                    remoteTransfer.sendAsync(request, new ITransferCallback.Stub() {
                        @Override
                        public void onResult(Response response) throws RemoteException {
                            destCallback.onResult(response);
                        }
                    });
                } else {
                    Response response = remoteTransfer.send(request);
                    destCallback.onResult(response);
                }

            } catch (RemoteException e) {
                Logger.error("Epona->IPCInterceptor","fail to call %s#%s and exception is %s", request.getComponent(), request.getAction(), e.toString());
                // Giving a failure instead of dropping the call keeps callers that wait on
                // destCallback from waiting forever.
                destCallback.onResult(Response.failure());
            }
        } else {
            chain.proceed();
        }
    }
}
