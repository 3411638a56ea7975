package com.joyfort.network.optimize;

/** Stand-in for the Joyfort SDK, an ad, sign-in and billing service that is not rebuilt here: it picks the first of the given hosts,
 * contacting none, and puts it in place of a URL's host.
 */
public class IpOptimizate {

    public interface IpOptimizationListener {
        void notify(String comm);
    }

    private static final IpOptimizate instance = new IpOptimizate();
    private String[] hosts;
    private String host;

    public static IpOptimizate getInstance() {
        return instance;
    }

    /** hosts: separated by ';'. */
    public void init(String hosts) {
        this.hosts = hosts.split(";");
    }

    public void exec(IpOptimizationListener listener) {
        host = hosts[0];
        listener.notify("picked host " + host);
    }

    public String Urlreplace(String url) {
        return url.replaceFirst("://[^/:]+", "://" + host);
    }
}
