/*
 * Base of one ad object, which its constructor registers in ULAdvManager.advObjects under its key,
 * so creating a subclass is enough for it to get module init results. It holds the show data and
 * the opened flag, and it reports skips and failures to the game. Subclasses implement loading,
 * showing, closing, init handling and module start and stop.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.NorroViaManager;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/** One ad object of a module, registered under its key. */
public abstract class ULAdvObjectBase {
    private final String arg;
    private final String advKey;
    private JsonObject showData;
    private boolean opened;

    protected boolean initState;
    protected String onLoadFailMsg;

    /**
     * advType is not stored, and registering here puts the object in the shared map as soon as it
     * is built.
     */
    public ULAdvObjectBase(String arg, String advType, String advKey) {
        this.arg = arg;
        this.advKey = advKey;
        ULAdvManager.advObjects.put(advKey, this);
    }

    public String getArg() {
        return arg;
    }

    public String getAdvKey() {
        return advKey;
    }

    // nothing here reads these
    public void setStatisticsAdvertiser(String statisticsAdvertiser) {
    }

    public void setStatisticsType(String statisticsType) {
    }

    public void setPreLoadState(int preLoadState) {
    }

    public void setShowData(JsonObject showData) {
        this.showData = showData;
    }

    public JsonObject getShowData() {
        return showData;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    /**
     * Clears opened before it reports, then sends advLifeCycle with state skip and the given msg.
     */
    public void advSkip(JsonObject showData, String msg) {
        setOpened(false);
        ULAdvManager.onAdvObjectLifeCycleSkip(advKey, msg, showData);
    }

    /**
     * Sends the event with {advKey, msg} and no state, so the game gets it as its own message and
     * not as a lifecycle step. The tests use eventShowXiaomiAdvCallBack here.
     */
    public void dispatchFailMsgToMc(String event, String msg) {
        NorroViaManager.sendMessageToGame(event, new JsonObject().add("advKey", advKey).add("msg", msg));
    }

    /**
     * Must match the simple name of the module's main class, because onMainClassInitState compares
     * against it.
     */
    public abstract String getMainClassName();
    protected abstract void receiveMainActivityCreate();
    protected abstract void loadAdv();
    protected abstract void initAdv();
    protected abstract void receiveSetVersion();
    public abstract String onJsonAPI(String jsonData);
    public abstract String onJsonRpcCall(String args);
    public abstract JsonObject onResultChannelInfo(JsonObject data);
    public abstract void showAdv(JsonObject showData);
    public abstract void closeAdv(JsonValue data);
    public abstract void receiveInitState(boolean initSuccess);
    public abstract void onInitModule();
    public abstract void onDisposeModule();
}
