/*
 * Keeps one cached granted flag and one listener list per runtime permission in the audio and
 * Bluetooth groups, and starts a registered activity to ask for the ones still missing. Every
 * check goes through checkPermission, which asks the system only while the cached flag is false
 * and notifies that permission's listeners the first time it sees the grant. The request flow
 * needs both registerActivity and setHasAudio to have run, the settings checker to allow it and
 * some permission to be missing; whichever of those two calls comes last can start it. Listener
 * lists are guarded by locking on each list, and the requested flag by locking on the manager.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vd.utils.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 权限管理器（单例模式），统一管理音频、蓝牙相关的权限请求与监听。
 *
 * <p>核心功能包括：
 * <ul>
 *   <li>添加和通知权限授予监听器</li>
 *   <li>检查音频权限和蓝牙权限是否已授予</li>
 *   <li>跟踪权限请求状态并避免重复请求</li>
 *   <li>注册请求权限的Activity类</li>
 *   <li>请求缺失的权限</li>
 * </ul>
 */
public class PermissionManager {

  /** 监听器映射，键为权限名，值为该权限对应的监听器列表 */
  public final Map<String, List<PermissionListener>> listeners = new ConcurrentHashMap<>();
  /** 权限授予状态映射，键为权限名，值为原子布尔值，true表示已授予 */
  public final Map<String, AtomicBoolean> grantedStates = new ConcurrentHashMap<>();

  /** 音频相关权限列表：录音权限和读取电话状态权限 */
  public static final String[] audioPermissions = {
      Manifest.permission.RECORD_AUDIO,
      Manifest.permission.READ_PHONE_STATE
  };

  /** 蓝牙相关权限列表：蓝牙连接权限和附近Wi-Fi设备权限 */
  public static final String[] bluetoothPermissions = {
      Manifest.permission.BLUETOOTH_CONNECT,
      Manifest.permission.NEARBY_WIFI_DEVICES
  };

  /** 所有权限组汇总，用于遍历检查所有需要的权限 */
  public static final String[][] allPermissionGroups = new String[][]{
      audioPermissions,
      bluetoothPermissions
  };

  /** 单例实例，须在权限组初始化之后创建 */
  public static final PermissionManager instance = new PermissionManager();

  /** 标记是否已经请求过权限，避免重复触发权限请求流程 */
  public boolean permissionRequested = false;
  /** 标记是否已有音频传输 */
  public boolean hasAudio = false;
  /**
   * 请求权限的Activity类型，用于构建Intent启动请求权限的Activity。
   * 通过 registerActivity 方法注册，注册后才能触发权限请求界面。
   */
  public Class<?> activityClass = null;

  /**
   * 获取权限管理器单例实例
   * @return PermissionManager单例
   */
  public static PermissionManager getInstance() {
    // The instance is built during class initialization, so the constructor's permission checks,
    // which call ContextUtil.getContext(), run the first time this class is loaded.
    return instance;
  }

  /**
   * 构造函数：初始化权限管理器
   * 遍历所有权限组中的每个权限，为每个权限创建监听器列表和授予状态原子变量，
   * 并立即检查当前权限状态。
   */
  public PermissionManager() {
    for (String[] permissions : allPermissionGroups) {
      for (String permission : permissions) {
        // Both maps get their entry before checkPermission runs, because checkPermission returns
        // false for a permission absent from grantedStates and notifyGranted needs the list. The
        // lists are still empty here, so a permission already granted at startup is cached as true
        // without calling anyone.
        listeners.put(permission, new ArrayList<>());
        AtomicBoolean boolGranted = new AtomicBoolean(false);
        grantedStates.put(permission, boolGranted);
        checkPermission(permission);
      }
    }
  }

  /**
   * 通知指定权限已被授予，遍历该权限对应的所有监听器并调用 onGranted() 方法。
   * @param permission 已授予的权限名称
   */
  public final void notifyGranted(String permission) {
    List<PermissionListener> list = listeners.get(permission);
    if (list == null) {
      Logger.e("PermissionManager", "unspecified permission " + permission);
      return;
    }
    // addListener locks this same list while adding, so no listener is added while this loop
    // iterates; the onGranted callbacks run with that lock held.
    synchronized (list) {
      for (PermissionListener listener : list) {
        listener.onGranted();
      }
    }
  }

  /**
   * 检查所有音频权限是否已授予
   * @return true表示所有音频权限已授予，false表示至少有一个未授予
   */
  public boolean hasAudioPermissions() {
    // Stops at the first missing permission, so later permissions in the group are neither
    // refreshed nor notified by this call.
    for (String permission : audioPermissions) {
      if (!checkPermission(permission)) {
        return false;
      }
    }
    return true;
  }

  /**
   * 检查所有蓝牙权限是否已授予
   * @return true表示所有蓝牙权限已授予，false表示至少有一个未授予
   */
  public boolean hasBluetoothPermissions() {
    // Same short-circuit as hasAudioPermissions, over BLUETOOTH_CONNECT and then
    // NEARBY_WIFI_DEVICES.
    for (String permission : bluetoothPermissions) {
      if (!checkPermission(permission)) {
        return false;
      }
    }
    return true;
  }

  /**
   * 检查所有权限（包括音频和蓝牙权限）是否已授予
   * @return true表示所有权限已授予，false表示至少有一个未授予
   */
  public boolean hasAllPermissions() {
    // The audio group is checked before the Bluetooth one; with RECORD_AUDIO missing, for example,
    // it returns false without querying any Bluetooth permission.
    for (String[] permissions : allPermissionGroups) {
      for (String permission : permissions) {
        if (!checkPermission(permission)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * 检查单个权限是否已授予，结果会缓存到 grantedStates 中。
   * 如果权限从未授予变为已授予，会立即通知该权限的所有监听器。
   * @param permission 待检查的权限名称
   * @return true表示权限已授予，false表示未授予或权限未注册
   */
  public boolean checkPermission(String permission) {
    AtomicBoolean boolGranted = grantedStates.get(permission);
    if (boolGranted == null) {
      Logger.e("PermissionManager", "unspecified permission " + permission);
      return false;
    }
    // A cached true is returned without asking the system again, and this class never sets the
    // flag back to false, so a grant once seen stays true for the manager's lifetime.
    if (boolGranted.get()) {
      return true;
    }
    int ret = ContextCompat.checkSelfPermission(ContextUtil.getContext(), permission);
    boolGranted.set(ret == PackageManager.PERMISSION_GRANTED);
    // Only the call that turns the cached flag from false to true notifies, so existing listeners
    // hear each grant once from here; addListener covers listeners added later.
    if (boolGranted.get()) {
      Logger.d("PermissionManager", permission + " granted");
      notifyGranted(permission);
    }
    return boolGranted.get();
  }

  /**
   * 注册请求权限的Activity类型，注册后调用 requestPermissions() 即可启动该Activity请求权限。
   * @param activity 用于请求权限的Activity类
   */
  public void registerActivity(Class<?> activity) {
    activityClass = activity;
    // getSimpleName is called on the argument, so a null class throws here before anything is
    // requested.
    Logger.d("PermissionManager", "registerActivity " + activityClass.getSimpleName());
    // The flow goes on only if setHasAudio has already run, so the later of the two calls is the
    // one that can start the activity.
    requestPermissions();
  }

  /**
   * 为指定权限添加监听器，如果该权限已授予，会立即触发监听器的 onGranted() 回调。
   * @param permission   要监听的权限名称
   * @param permListener 权限监听器回调接口
   */
  public void addListener(String permission, PermissionListener permListener) {
    List<PermissionListener> list = listeners.get(permission);
    if (list == null) {
      Logger.e("PermissionManager", "unspecified permission " + permission);
      return;
    }
    boolean granted;
    synchronized (list) {
      // checkPermission may call notifyGranted, which locks this same list again; Java monitors
      // are reentrant, so this does not block. A grant found here notifies the existing listeners
      // first, then the new one is added and called once below.
      granted = checkPermission(permission);
      list.add(permListener);
    }
    // If the permission is already granted, the new listener is called here, because the
    // false-to-true notification ran before it was added.
    if (granted) {
      permListener.onGranted();
    }
  }

  /**
   * 发起权限请求流程。只有在同时满足以下条件时才会触发权限请求：
   * <ol>
   *   <li>已注册 activityClass（通过 registerActivity）</li>
   *   <li>已有音频传输（hasAudio == true）</li>
   *   <li>设置开关已允许（SettingsPermissionChecker.isAllowed() == true）</li>
   *   <li>尚有未授予的权限（hasAllPermissions() == false）</li>
   * </ol>
   * 同时确保不重复请求：通过 permissionRequested 标记避免多次发起请求流程。
   */
  public void requestPermissions() {
    // None of these guards sets permissionRequested, so a later call can still get through once
    // the blocking condition changes.
    if (activityClass == null) {
      Logger.w("PermissionManager", "no valid activity found.");
      return;
    }
    if (!hasAudio) {
      Logger.w("PermissionManager", "audio transfer not invoked.");
      return;
    }
    if (!SettingsPermissionChecker.getInstance().isAllowed()) {
      Logger.w("PermissionManager", "settings not allowed, ignore requestPermission");
      return;
    }
    // hasAllPermissions may itself query the system and fire listeners for grants seen for the
    // first time.
    if (hasAllPermissions()) {
      Logger.v("PermissionManager", "all permission ready");
      return;
    }

    // The check and the set share the manager's lock, so two threads passing the guards together
    // start at most one request.
    synchronized (this) {
      if (permissionRequested) {
        Logger.d("PermissionManager", "already requested");
        return;
      }
      // Set before the UI decision and never cleared by this class, so even when shouldShowUI is
      // false no later call shows the activity for this manager.
      permissionRequested = true;
    }
    Context context = ContextUtil.getContext();
    boolean shouldShowUI = SharedData.shouldShowUI(context, "permission_time_key");
    if(shouldShowUI) {
      Logger.d("PermissionManager", "request permission");
      Intent intent = new Intent(context, activityClass);
      // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity,
      // which Android otherwise rejects.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // setPackage keeps the intent inside this app's own package.
      intent.setPackage(context.getApplicationInfo().packageName);
      context.startActivity(intent);
    } else {
      Logger.d("PermissionManager", "Permission UI denied");
    }
  }

  /**
   * 获取所有未授予的权限列表
   * @return 未授予权限名称的数组列表
   */
  public ArrayList<String> getMissingPermissions() {
    // Walks audio then Bluetooth in declaration order without stopping early; with only
    // READ_PHONE_STATE and NEARBY_WIFI_DEVICES missing it returns them in that order. Each
    // permission is refreshed, so newly seen grants notify their listeners.
    ArrayList<String> result = new ArrayList<>();
    for (String[] permissions : allPermissionGroups) {
      for (String permission : permissions) {
        if (!checkPermission(permission)) {
          Logger.d("PermissionManager", permission + " does not granted");
          result.add(permission);
        }
      }
    }
    return result;
  }

  /**
   * 标记已有音频传输需求，并触发权限请求流程（如果满足条件）。
   */
  public void setHasAudio() {
    // Only the first call tries the request flow; a request stopped by a guard is retried only
    // through registerActivity, a settings change or a direct requestPermissions call.
    if (hasAudio) {
      return;
    }

    Logger.d("PermissionManager", "setHasAudio");
    hasAudio = true;
    requestPermissions();
  }

  /**
   * 权限监听器回调接口。
   * 当所监听的权限被授予时，onGranted() 方法会被回调。
   */
  public interface PermissionListener {
    /**
     * 权限被授予时的回调方法
     */
    void onGranted();
  }

}
