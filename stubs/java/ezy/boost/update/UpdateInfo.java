// Stand-in for ezy.boost.update's update description, filled by the app's parser.
package ezy.boost.update;

public class UpdateInfo {

    public boolean hasUpdate;
    public boolean isForce;
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String url;
    public String md5;
    public long size;
}
