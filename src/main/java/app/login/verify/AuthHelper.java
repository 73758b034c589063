/*
 * Two-step lifecycle for a login-page helper: prepare configures it, and release tears it down.
 */
package app.login.verify;

public interface AuthHelper {

    void prepare();
    void release();


}
