package preference;

import android.content.Context;

/**
 * 偏好设置辅助类，封装了 {@link MemoryPreference} 的读写操作。
 * 该类提供静态方法来获取长整型值、字符串值、设置长整型值、字符串值和获取 ssoid，
 * 内部使用 MemoryPreference 作为底层存储。
 */
public class PreferenceHelper {
  /**
   * There is one process-wide in-memory store for all callers, and its values are lost when the
   * process ends. The Context arguments of these methods are never used.
   */
  public static final MemoryPreference memoryPreference = new MemoryPreference();

  /**
   * 从内存偏好中获取长整型值。
   *
   * @param context      上下文参数（未使用）
   * @param key          偏好键名
   * @param defaultValue 默认值
   * @return 对应的长整型值，或 defaultValue
   */
  public static long getLong(Context context, String key, long defaultValue) {
    return memoryPreference.getLong(key, defaultValue);
  }

  /**
   * 获取 ssoid，未设置时返回默认值 "0"。
   *
   * @param context 上下文参数（未使用）
   * @return ssoid 字符串
   */
  public static String getSsoid(Context context) {
    // The string "0" is returned both when the key is unset and when it holds an empty string.
    return memoryPreference.getString("ssoid", "0");
  }

  /**
   * 从内存偏好中获取字符串值。
   *
   * @param context      上下文参数（未使用）
   * @param key          偏好键名
   * @param defaultValue 默认值
   * @return 对应的字符串值，或 defaultValue
   */
  public static String getString(Context context, String key, String defaultValue) {
    return memoryPreference.getString(key, defaultValue);
  }

  /**
   * 将长整型值存储到内存偏好中。
   *
   * @param context 上下文参数（未使用）
   * @param key     偏好键名
   * @param value   要存储的长值
   */
  public static void putLong(Context context, String key, long value) {
    memoryPreference.putLong(key, value);
  }

  /**
   * 将字符串值存储到内存偏好中。
   *
   * @param context 上下文参数（未使用）
   * @param key     偏好键名
   * @param value   要存储的字符串值
   */
  public static void putString(Context context, String key, String value) {
    memoryPreference.putString(key, value);
  }
}
