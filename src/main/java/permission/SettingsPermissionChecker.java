/*
 * Decides whether the permission request flow may run: always on domestic builds, and according to
 * a system setting on foreign ones. On foreign builds the constructor watches the setting with a
 * ContentObserver and caches its value; each change re-reads it, updates the cache only when it
 * differs, asks PermissionManager to request permissions when it turns true, then tells the
 * registered callbacks. PermissionManager.requestPermissions reads isAllowed, so the two
 * singletons call into each other. Cache reads, refreshes and callback registration share the
 * checker's lock.
 */
package permission;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.oplus.vd.GlobalConstants;
import com.oplus.vd.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

import app.system.monitor.UnlimitedThreadPool;

/**
 * 权限设置检查器（单例模式），负责检查服务是否被系统设置允许，
 * 并监听相关设置项的变化。
 *
 * <p>核心功能包括：
 * <ul>
 *   <li>外销（mIsForeign）版本下监控设置项</li>
 *   <li>检测设置值变更并回调通知</li>
 *   <li>国内版本直接允许，无需检查设置值</li>
 *   <li>在设置变更为允许时触发权限请求流程</li>
 * </ul>
 */
public class SettingsPermissionChecker {

  /** 标签名，用于日志输出 */
  private static final String DIAG_TAG = "VD.SettingsPermissionCheck";
  /** 单例实例 */
  public static final SettingsPermissionChecker instance = new SettingsPermissionChecker();
  /** 设置值变更回调列表 */
  public final List<SettingsCallback> callbacks = new ArrayList<>();
  /** 应用上下文，用于访问ContentResolver访问设置 */
  public final Context context = ContextUtil.getContext();
  /** 当前是否允许的布尔值 */
  public boolean settingsAllowed;

  /**
   * 设置值变更回调接口，在设置项变化时回调通知。
   */
  public interface SettingsCallback {
    /**
     * 设置允许状态变更回调
     * @param allowed 新的允许状态，true表示允许，false表示禁止
     */
    void onAllowedChanged(boolean allowed);
  }

  /**
   * 构造函数：初始化权限检查器
   * 如果不是外销版本，直接设置为允许状态，否则注册 ContentObserver 监听设置值变化，
   * 并读取当前设置值。如果初始状态为允许，则异步触发权限请求流程。
   */
  public SettingsPermissionChecker() {
    // Domestic builds register no observer, so settingsAllowed stays true and later writes to the
    // setting, rejectService included, do not change it.
    if (!GlobalConstants.mIsForeign) {
      settingsAllowed = true;
      Log.d(DIAG_TAG, "domestic version, ignore settings value.");
      return;
    }

    // With a null Handler, onChange is not posted to a looper but runs on the thread that delivers
    // the notification. The observer is registered before the first read, so the write
    // readSettingsValue makes for an unset value is reported back through refreshSettingsState.
    context.getContentResolver().registerContentObserver(Settings.System.getUriFor("key_settings_strengthen_service_vdc"), true,
            new ContentObserver(null) {
      @Override
      public void onChange(boolean selfChange) {
        onSettingsChange(SettingsPermissionChecker.this);
      }
    });
    settingsAllowed = readSettingsValue();

    Log.d(DIAG_TAG, "export phone " + settingsAllowed);

    if (settingsAllowed) {
      // Run on the pool rather than inline: requestPermissions calls getInstance(), and on this
      // thread the static instance field is still unassigned while this constructor runs, whereas
      // another thread waits for class initialization to finish and then sees it.
      UnlimitedThreadPool.getExecutor().execute(() -> {
        requestPermissionFlow();
      });
    }
  }

  /**
   * 设置值变化事件处理，委托给 refreshSettingsState() 方法
   * @param checker 权限检查器实例
   */
  public static void onSettingsChange(SettingsPermissionChecker checker) {
    checker.refreshSettingsState();
  }

  /**
   * 获取权限检查器单例实例
   * @return SettingsPermissionChecker单例
   */
  public static SettingsPermissionChecker getInstance() {
    return instance;
  }

  /**
   * 触发权限请求流程，通知 PermissionManager 请求所需权限
   */
  public static void requestPermissionFlow() {
    PermissionManager.getInstance().requestPermissions();
  }

  /**
   * 从系统设置中读取服务允许配置值，未设置时写入允许值
   * @return true表示设置值为1或未设置，false表示其他值
   */
  public final boolean readSettingsValue() {
    // -1 marks an unset value, which is replaced by 1 and counted as allowed; any stored value
    // other than 1, such as 0 or 2, reads as not allowed.
    int allow = Settings.System.getInt(context.getContentResolver(), "key_settings_strengthen_service_vdc", -1);
    if (allow == -1) {
      allowService();
      return true;
    }
    return allow == 1;
  }

  /**
   * 线程安全地判断当前是否允许
   * @return true表示设置值为允许，false表示禁止
   */
  public synchronized boolean isAllowed() {
    return settingsAllowed;
  }

  /**
   * 设置状态刷新，重新读取设置值并判断状态是否变化。
   * 如果状态发生变化，更新内部状态并进行回调通知。
   */
  public final synchronized void refreshSettingsState() {
    // requestPermissions below calls isAllowed on this same object while this lock is held, which
    // the reentrant monitor lets through.
    boolean newState = readSettingsValue();
    if (newState == settingsAllowed) {
      Log.d(DIAG_TAG, "ignore " + newState);
      return;
    }
    settingsAllowed = newState;
    Log.d(DIAG_TAG, "onChange " + newState);
    // Only a change to true starts the request flow, and it runs before the callbacks; a change to
    // false only reaches the callbacks.
    if (newState) {
      PermissionManager.getInstance().requestPermissions();
    }
    for (SettingsCallback callback : callbacks) {
      callback.onAllowedChanged(newState);
    }
  }

  /**
   * 允许服务，将设置值置为 1。
   */
  public void allowService() {
    // The putInt result is only logged; on foreign builds the observer then re-reads the value.
    int ret = Settings.System.putInt(context.getContentResolver(), "key_settings_strengthen_service_vdc", 1) ? 1 : 0;
    Log.d(DIAG_TAG, "onServiceAllowed, change settings ret = " + (ret == 1));
  }

  /**
   * 拒绝服务，将设置值置为 0。
   */
  public void rejectService() {
    int ret = Settings.System.putInt(context.getContentResolver(), "key_settings_strengthen_service_vdc", 0) ? 1 : 0;
    Log.d(DIAG_TAG, "onServiceRejected, change settings ret = " + (ret == 1));
  }

  /**
   * 注册设置值变化回调，注册后会立即回调一次当前状态。
   * @param callback 回调接口，不能为null
   */
  public synchronized void addCallback(@NonNull SettingsCallback callback) {
    callbacks.add(callback);
    Log.d(DIAG_TAG, "registerCallback " + callback);
    // The call happens under the lock with the cached value, so a new callback sees the current
    // state once before any change notification.
    callback.onAllowedChanged(settingsAllowed);
  }

  /**
   * 注销设置值变化回调
   * @param callback 回调接口，不能为null
   */
  public synchronized void removeCallback(@NonNull SettingsCallback callback) {
    callbacks.remove(callback);
    Log.d(DIAG_TAG, "unregisterCallback " + callback);
  }
}
