package preference;

import logging.DebugLog;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于内存 Map 实现的轻量偏好设置存储类。该类通过 HashMap 在内存中缓存键值对，
 * 提供与 SharedPreferences 类似的 API（getLong、getString、putLong、putString），
 * 但不持久化数据，仅在进程生命周期内有效。
 */
public class MemoryPreference {
  /** 内部键值对存储，key 为配置项名称，value 为配置项的字符串值 */
  public Map<String, String> values = new HashMap<>();

  public static String buildLongErrorMessage(String key, String value, NumberFormatException e) {
    return "getLong key=" + key + ", value=" + value + ", exception=" + e.toString();
  }

  /**
   * 获取指定键对应的长整型值。若键不存在或值为空字符串，返回默认值。
   * 若值无法解析为长整型，输出日志并返回默认值。
   *
   * @param key          偏好键名
   * @param defaultValue 默认值，当键不存在或解析失败时返回
   * @return 解析后的长整型值，或 defaultValue
   */
  public long getLong(String key, long defaultValue) {
    String value = values.get(key);
    // TextUtils.isEmpty treats null and "" alike, so a missing key and a stored empty string both
    // return defaultValue.
    if (!TextUtils.isEmpty(value)) {
      try {
        return Long.parseLong(value);
      } catch (NumberFormatException e) {
        // A value like "12a", or one outside the long range, lands here and also returns
        // defaultValue. The message is passed as a lambda rather than a built string.
        DebugLog.log("MemoryPreference", () -> buildLongErrorMessage(key, value, e));
      }
    }
    return defaultValue;
  }

  /**
   * 获取指定键对应的字符串值。若键不存在或值为空字符串，返回默认值。
   *
   * @param key          偏好键名
   * @param defaultValue 默认值，当键不存在或为空字符串时返回
   * @return 对应的字符串值，或 defaultValue
   */
  public String getString(String key, String defaultValue) {
    String value = values.get(key);
    return TextUtils.isEmpty(value) ? defaultValue : value;
  }

  /**
   * 将长整型值存储到指定键中。内部将数值转换为字符串存储。
   *
   * @param key   偏好键名
   * @param value 要存储的长整型值
   */
  public void putLong(String key, long value) {
    // The value is stored in the text form that getLong parses back; for example, -42 is stored as
    // "-42".
    values.put(key, String.valueOf(value));
  }

  /**
   * 将字符串值存储到指定键中。
   *
   * @param key   偏好键名
   * @param value 要存储的字符串值
   */
  public void putString(String key, String value) {
    values.put(key, value);
  }
}
