// Stand-in for MobTech's SMSSDK (a vendor SDK that can't be had here): receiver of the SDK's events.
package cn.smssdk;

public class EventHandler {
    public void onRegister() {
    }

    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }

    public void onUnregister() {
    }
}
