package util;

import res.XmlResIds;

import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleService;

import app.audio.HolderRegistry;
import app.audio.ProcessHolder;

import com.oplus.vd.GlobalConstants;
import com.oplus.vd.base.VirtualDeviceHolderType;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.policy.audio.MediaFollowCallPolicy2;
import com.oplus.vdc.policy.base.ConditionPolicy;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A utility class for parsing ProcessHolder configuration from an XML file.
 * This class is responsible for reading the XML data and creating
 * ProcessHolder instances with their policies.
 *
 */
public class HolderXmlParser {

    public static boolean shouldAddPolicy(int holderType, ConditionPolicy policy) {
        // MediaFollowCallPolicy2 is not added to the PC holder unless PC_TEL_FEATURE is on
        if (holderType == VirtualDeviceHolderType.PC
                && !GlobalConstants.PC_TEL_FEATURE
                && policy instanceof MediaFollowCallPolicy2) {
            Logger.d("ProcessHolderXmlParser", "ignore add MediaFollowCallPolicy to PC");
            return false;
        }
        return true;
    }

    /**
     * Parses the ProcessHolder configuration from the XML resource.
     * This method reads the XML data and constructs the corresponding
     * ProcessHolder instances based on the holder elements found in the XML.
     * The holders are stored in a map, allowing easy access and management.
     *
     * @param holderRegister the LifecycleService instance passed to each
     *                       ProcessHolder.
     * @param processHolders the map to store the parsed ProcessHolder instances,
     *                       where the key is the holder type and the value is
     *                       the holder instance.
     * @throws XmlPullParserException if there is an error during XML parsing.
     * @throws IOException            if there is an error reading the XML data.
     */
    public static void parseHolders(LifecycleService holderRegister,
                                    Map<Integer, ProcessHolder> processHolders)
            throws XmlPullParserException, IOException {
        // A single pull loop over the holder config. Each holder tag creates a ProcessHolder, and
        // policy tags attach to the holder that encloses them.
        XmlResourceParser xmlParser = ContextUtil.getContext()
                .getResources().getXml(XmlResIds.HOLDER_CONFIG_FILE);
        try {
        int eventType = xmlParser.getEventType();
        Logger.d("ProcessHolderXmlParser", "start parsing configuration");
        // the ProcessHolder currently being modified
        ProcessHolder processHolder = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // new tag, currently policy or holder
                    String newTag = xmlParser.getName();
                    switch (newTag) {
                        case "holder":
                            // get bind type & autoConnect
                            String typeStr = xmlParser.getAttributeValue(null, "type");
                            String adStr = xmlParser.getAttributeValue(null, "autoConnect");
                            Logger.d("ProcessHolderXmlParser", "find holder type " + typeStr);
                            // An unknown holder type aborts the whole parse, and holders already
                            // put stay in the map.
                            int bindType = VirtualDeviceHolderType.getHolderType(typeStr);
                            if (bindType == -1) {
                                throw new IllegalArgumentException("invalid holder type:" + typeStr);
                            }
                            // A missing autoConnect attribute gives an empty array; a bad type
                            // name in it throws.
                            int[] autoConnect = DeviceFilterUtils.parseFilter(adStr);
                            Logger.d("ProcessHolderXmlParser", "autoConnect " + adStr);
                            processHolder = new ProcessHolder(bindType, holderRegister, autoConnect);
                            // A later holder of the same type replaces the earlier one in the map.
                            processHolders.put(bindType, processHolder);
                            break;
                        case "policy":
                            String policyName = xmlParser.getAttributeValue(null, "name");
                            String filterStr = xmlParser.getAttributeValue(null, "filterType");

                            if (TextUtils.isEmpty(policyName) || TextUtils.isEmpty(filterStr)) {
                                Logger.w("ProcessHolderXmlParser", "empty policy or filter");
                                break;
                            }

                            // Runs outside the try below, so a bad type name in filterType aborts
                            // the whole parse instead of skipping only this policy.
                            int[] filterTypes = DeviceFilterUtils.parseFilter(filterStr);
                            // The name is resolved only within this package. The class needs a
                            // constructor taking HolderRegistry, int and int[].
                            String policyFullName = "com.oplus.vdc.policy.audio." + policyName;
                            ConditionPolicy policy;
                            try {
                                Class<?> policyClass = Class.forName(policyFullName);
                                Constructor<?> constructor = policyClass.getDeclaredConstructor(
                                        HolderRegistry.class, int.class, int[].class);
                                // The policy is constructed before the holder check, so with no
                                // enclosing holder it receives null and is then dropped.
                                policy = (ConditionPolicy) constructor.newInstance(
                                        processHolder, 0, filterTypes);
                                if (processHolder == null) {
                                    Logger.w("ProcessHolderXmlParser", "policy is not in holder, check xml format");
                                } else if (shouldAddPolicy(processHolder.getHolderType(), policy)) {
                                    processHolder.addPolicy(policy);
                                }
                            } catch (Exception e) {
                                Logger.e("ProcessHolderXmlParser",
                                        "load policy error: " + e.getMessage());
                            }
                            break;
                        default:
                            // do nothing
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Closing a holder detaches it, so a policy after it is logged and ignored
                    // rather than added to the previous holder.
                    if ("holder".equals(xmlParser.getName())) {
                        processHolder = null;
                    }
                    break;
                default:
                    break;
            }
            // Advances on every event, including those not handled above.
            eventType = xmlParser.next();
        }
        Logger.d("ProcessHolderXmlParser", "found holder cnt " + processHolders.size());
        } finally {
            xmlParser.close();
        }
    }
}
