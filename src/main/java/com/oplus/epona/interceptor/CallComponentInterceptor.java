/*
 * Sends a request to a component handler found in this process, and passes it down the chain when
 * none is found. The handler is looked up by the request's component name. An async chain gives
 * the handler a callback that logs the result and forwards it. A sync chain logs and forwards the
 * handler's return value right away. When a handler exists, the chain stops here and later
 * interceptors never see the request.
 */
package com.oplus.epona.interceptor;

import com.oplus.epona.ComponentHandler;
import com.oplus.epona.Interceptor;
import com.oplus.epona.Request;
import com.oplus.epona.Response;
import com.oplus.epona.ResponseCallback;
import com.oplus.epona.Router;

import logging.Logger;

public class CallComponentInterceptor implements Interceptor {

    @Override
    public void intercept(Chain chain) {
        Request request = chain.getRequest();
        // 组件名
        String component = request.getComponent();
        // action
        String action = request.getAction();
        // get the ComponentHandler
        ComponentHandler handler = Router.findHandler(component);
        // Without a local handler, chain.proceed() lets the next interceptor try, for example the
        // one that reaches another process.
        if (handler != null) {
            String caller = request.getCaller();
            ResponseCallback destCallback = chain.getCallback();
            if (chain.isAsync()) {
                // Call the component asynchronously
                handler.handleAsync(request, result -> logResponse(caller, component, action, destCallback, result));
                return;
            }

            // Call the component synchronously
            Response response = handler.handle(request);
            Logger.debug("Epona->CallComponentInterceptor","Caller(%s) call component(%s) action(%s) response:(%s)", caller, component, action, response);
            destCallback.onResult(response);
            return;
        }
        chain.proceed();
    }

    /**
     * Used by the async path so that async results are logged in the same format as sync ones
     * before they reach the chain's callback.
     */
    public static void logResponse(String caller, String component, String action,
            ResponseCallback callback, Response response) {
        Logger.debug("Epona->CallComponentInterceptor","Caller(%s) call component(%s) action(%s) response:(%s)", caller, component, action, response);
        callback.onResult(response);
    }
}
