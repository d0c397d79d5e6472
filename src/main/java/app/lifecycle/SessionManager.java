/*
 * Keeps a session id in memory and in preferences, and reuses it only across short absences.
 * recordExit stores the exit time. refreshSession then either reloads the stored id, when that
 * exit was under 30 s ago, or generates and saves a new UUID. getSessionId calls refreshSession
 * lazily when no id is held.
 */
package app.lifecycle;

import android.content.Context;

import java.util.UUID;

import preference.PreferenceHelper;

/**
 * 会话管理
 */
public class SessionManager {
    /**
     * Null until refreshSession runs; getSessionId uses null to decide when to refresh.
     */
    public String sessionId = null;
    /**
     * 0 means not loaded yet, and isSessionExpired then reads the persisted value.
     */
    public long exitTime = 0;

    public final String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    public final long loadExitTime(Context context) {
        return PreferenceHelper.getLong(context, "AppExitTime", 0);
    }

    public String getSessionId(Context context) {
        if (sessionId == null) {
            refreshSession(context);
        }
        return sessionId;
    }

    public final String loadSessionId(Context context) {
        return PreferenceHelper.getString(context, "AppSessionId", "");
    }

    /**
     * Exit at t and check at t + 10 000 gives true; at t + 45 000 it gives false. A zero exit
     * time, or a clock now earlier than the exit, also gives false.
     */
    public final boolean isSessionExpired(Context context) {
        if (exitTime == 0) {
            exitTime = loadExitTime(context);
        }
        long timeDifference = System.currentTimeMillis() - exitTime;
        return timeDifference > 0 && timeDifference < 30000; // 差值小于30秒，不更新会话
    }

    public void recordExit(Context context) {
        exitTime = System.currentTimeMillis();
        saveExitTime(context, exitTime);
    }

    public void startNewSession(Context context) {
        sessionId = generateSessionId();
        saveSessionId(context, sessionId);
    }

    public void refreshSession(Context context) {
        // A false result (no recent exit) starts a new session; a true one reloads the id saved
        // earlier.
        if (!isSessionExpired(context)) {
            startNewSession(context);
        } else {
            sessionId = loadSessionId(context);
        }
    }

    /**
     * recordExit passes the absolute exit timestamp here.
     */
    public final void saveExitTime(Context context, long timeDifference) {
        PreferenceHelper.putLong(context, "AppExitTime", timeDifference);
    }

    public final void saveSessionId(Context context, String sessionId) {
        PreferenceHelper.putString(context, "AppSessionId", sessionId);
    }

    public SessionManager() {
    }

    public static SessionManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final SessionManager INSTANCE = new SessionManager();

        public static SessionManager getInstance() {
            return INSTANCE;
        }
    }
}
