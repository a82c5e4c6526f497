// Stand-in for the install-referrer library's InstallReferrerClient: reads the install details and ends the connection.
package o2;

public abstract class a_2 {
    public abstract j.h_2 e();

    public abstract void c();
}
