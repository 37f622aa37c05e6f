/*
 * Carries the verification session id of a device validation request in a public, mutable field.
 */
package request;

/**
 * What a device validation request was sent for; id names the verification session.
 */
public class ValidateParams {
    public String id;

    public ValidateParams(String id) {
        this.id = id;
    }
}
