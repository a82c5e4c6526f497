// Stand-in for the consent SDK's form-dismissed listener: told the form error, or null on success.
package x4;

public interface a_2 {
    void a(billing.BillingResult error);
}
