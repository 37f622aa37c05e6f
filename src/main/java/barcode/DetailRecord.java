/*
 * Plain mutable holder of fourteen string fields; the dates are kept as text.
 */
package barcode;

/** The holder details of an identity document in a code. */
public final class DetailRecord {
    public String documentType, firstName, middleName, lastName, gender, street, city, state, zip, birthDate,
            issueDate, expiryDate, number, country;
}
