/*
 * An immutable record of fourteen text fields; every value, dates and the document number
 * included, is kept as a String with no parsing or checks.
 */
package info;

/** The holder details of an identity document read from a code. */
public final class DetailInfo {
    public final String documentType, firstName, middleName, lastName, gender, street, city, state, zip, birthDate,
            issueDate, expiryDate, number, country;

    /**
     * Arguments follow the field order exactly; since all of them are Strings, swapped arguments
     * still compile, so callers must keep this order.
     */
    public DetailInfo(String documentType, String firstName, String middleName, String lastName, String gender,
            String street, String city, String state, String zip, String birthDate, String issueDate,
            String expiryDate, String number, String country) {
        this.documentType = documentType;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gender = gender;
        this.street = street;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.birthDate = birthDate;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.number = number;
        this.country = country;
    }
}
