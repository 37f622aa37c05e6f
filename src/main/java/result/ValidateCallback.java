/*
 * Splits a validation outcome into success, a rejected validation with its body, a server error,
 * and a local error.
 */
package result;

/**
 * Outcome of a device validation: one of these is called once per response.
 */
public interface ValidateCallback {
    void onSuccess();

    void onValidateFail(String code, String message, String body);

    void onServerError(String code, String body);

    void onError(String code, String message);
}
