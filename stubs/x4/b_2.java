// Stand-in for the consent SDK's update-failure listener: told the error of a failed consent information update.
package x4;

public interface b_2 {
    void c(billing.BillingResult error);
}
