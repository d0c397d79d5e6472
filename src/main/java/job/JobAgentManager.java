package job;

import android.content.Context;

import com.oplus.ocs.icdf.BaseJobAgent;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Creates and stops the job agents of the app's jobs. The string array "job_<id>" (res/values/jobs.xml)
 * names the agent classes of a job; each has a (Context) constructor. One agent serves every started job
 * that names its class. While stopped by stopAll, started jobs create no agents; startAll creates the
 * agents of every started job anew (AliveProviderRegister calls it once all its agents have gone).
 */
public class JobAgentManager {
    private static final String TAG = "JobAgentManager";
    private static final JobAgentManager INSTANCE = new JobAgentManager();

    private final Set<Integer> startedJobs = new TreeSet<>();
    private final Map<String, BaseJobAgent> agents = new HashMap<>();
    private boolean stopped = false;

    public static JobAgentManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startJob(int jobId) {
        Logger.i(TAG, "startJob " + jobId + (stopped ? ", waits for startAll" : ""));
        startedJobs.add(jobId);
        if (!stopped) {
            createAgents(jobId);
        }
    }

    public synchronized void stopJob(int jobId) {
        Logger.i(TAG, "stopJob " + jobId);
        if (!startedJobs.remove(jobId)) {
            return;
        }
        List<String> kept = new ArrayList<>();
        for (int id : startedJobs) {
            kept.addAll(agentClasses(id));
        }
        for (String name : agentClasses(jobId)) {
            BaseJobAgent agent = kept.contains(name) ? null : agents.remove(name);
            if (agent != null) {
                agent.destroy();
            }
        }
    }

    public synchronized void startAll(int reason) {
        Logger.i(TAG, "startAll " + reason + ", jobs " + startedJobs);
        stopped = false;
        agents.clear();
        for (int id : startedJobs) {
            createAgents(id);
        }
    }

    public synchronized void stopAll(int reason) {
        Logger.i(TAG, "stopAll " + reason);
        stopped = true;
    }

    private static List<String> agentClasses(int jobId) {
        Context context = ContextUtil.getContext();
        int res = context.getResources().getIdentifier("job_" + jobId, "array", context.getPackageName());
        return res == 0 ? new ArrayList<>() : Arrays.asList(context.getResources().getStringArray(res));
    }

    private void createAgents(int jobId) {
        for (String name : agentClasses(jobId)) {
            if (agents.containsKey(name)) {
                continue;
            }
            try {
                agents.put(name, (BaseJobAgent) Class.forName(name).getConstructor(Context.class)
                        .newInstance(ContextUtil.getContext()));
                Logger.d(TAG, "job " + jobId + " created " + name);
            } catch (ReflectiveOperationException | LinkageError e) {
                Logger.e(TAG, "job " + jobId + " cannot create " + name + ": " + e);
            }
        }
    }
}
