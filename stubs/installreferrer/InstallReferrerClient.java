// Stand-in for the install-referrer library's InstallReferrerClient: reads the install details and ends the connection.
package installreferrer;

public abstract class InstallReferrerClient {
    public abstract j.h_2 getInstallReferrer();

    public abstract void endConnection();
}
