package aadhar.onlineaadharcard.updateaadharcard.splashexit.model;

/**
 * One app of the publisher's backend: its name, its image address and the link that opens it.
 */
public class AppList {

    private String appName;
    private String appImage;
    private String appUrl;

    /**
     * Fields are set only here, so an entry does not change after it is built; appImage already
     * holds the full address.
     */
    public AppList(String appName, String appImage, String appUrl) {
        this.appName = appName;
        this.appImage = appImage;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
