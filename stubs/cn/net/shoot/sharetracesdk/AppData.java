// Stand-in for ShareTrace: the install parameters that came with this install (null when none).
package cn.net.shoot.sharetracesdk;

public class AppData {
    public String paramsData;

    public AppData(String paramsData) {
        this.paramsData = paramsData;
    }

    public String getParamsData() {
        return paramsData;
    }

    @Override
    public String toString() {
        return "AppData{paramsData='" + paramsData + "'}";
    }
}
