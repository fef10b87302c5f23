/*
 * Exposes one shared CallbackDispatcher as an implicitly static final constant, created when the
 * interface initializes.
 */
package callback;

import app.dispatch.CallbackDispatcher;

public
interface ConfigHolder {

    CallbackDispatcher defaultInstance
            = new CallbackDispatcher(1);
}
