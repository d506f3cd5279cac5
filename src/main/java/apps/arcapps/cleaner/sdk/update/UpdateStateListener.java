package apps.arcapps.cleaner.sdk.update;

/**
 * @desc 此接口提供给外面更新UI变化
 */
public interface UpdateStateListener {

    /**
     * 更新状态的改变订阅
     *
     * @param type 状态Id
     * @param param  状态对应的参数
     */
    void onUpdateState(int type, int param);
}
