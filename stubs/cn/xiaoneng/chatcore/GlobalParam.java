package cn.xiaoneng.chatcore;

/**
 * Stands in for the Xiaoneng customer-service SDK's GlobalParam: the device id and visit session
 * that the SDK would get from its service. The service cannot be reached here, so both are null.
 */
public class GlobalParam {

    private static final GlobalParam INSTANCE = new GlobalParam();

    public String _machineid;

    private GlobalParam() {
    }

    public static GlobalParam getInstance() {
        return INSTANCE;
    }

    public String getTrailSessionid() {
        return null;
    }
}
