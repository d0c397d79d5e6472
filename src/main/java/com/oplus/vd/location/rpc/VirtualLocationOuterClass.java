package com.oplus.vd.location.rpc;

public final class VirtualLocationOuterClass {
  private VirtualLocationOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_Empty_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_Empty_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_DeviceId_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_DeviceId_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_BasicDevice_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_BasicDevice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_VirtualLocationDevice_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_VirtualLocationDevice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_CaptureResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_CaptureResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_locActionRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_locActionRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_LocationInfoRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_LocationInfoRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_LocationInfoResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_LocationInfoResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_locUpdatesRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_locUpdatesRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_Extras_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_Extras_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_Extras_ExtrasEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_Extras_ExtrasEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_Location_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_Location_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_GnssStatus_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_GnssStatus_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_NmeaMessage_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_NmeaMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_ConfigResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_ConfigResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_LocResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_LocResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_location_modeRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_location_modeRequest_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\025VirtualLocation.proto\022\010location\032\nBase." +
      "proto\"\007\n\005Empty\"\031\n\010DeviceId\022\r\n\005value\030\001 \001(" +
      "\003\"\\\n\013BasicDevice\022\014\n\004name\030\001 \001(\t\022\036\n\002id\030\002 \001" +
      "(\0132\022.location.DeviceId\022\021\n\tdirection\030\003 \001(" +
      "\005\022\014\n\004type\030\004 \001(\005\"V\n\025VirtualLocationDevice" +
      "\022$\n\005basic\030\001 \001(\0132\025.location.BasicDevice\022\027" +
      "\n\017characteristics\030\002 \001(\t\"/\n\rCaptureResult" +
      "\022\036\n\002id\030\001 \001(\0132\022.location.DeviceId\"E\n\020locA" +
      "ctionRequest\022\036\n\002id\030\001 \001(\0132\022.location.Devi" +
      "ceId\022\021\n\taction_id\030\002 \001(\005\"*\n\023LocationInfoR" +
      "equest\022\023\n\013accessoryId\030\001 \001(\005\"d\n\022LocationI" +
      "nfoResult\022\034\n\006holder\030\001 \001(\0132\014.BasicHolder\022" +
      "0\n\007devices\030\002 \003(\0132\037.location.VirtualLocat" +
      "ionDevice\"N\n\021locUpdatesRequest\022\020\n\010provid" +
      "er\030\001 \001(\t\022\021\n\tminTimeMs\030\002 \001(\003\022\024\n\014minDistan" +
      "ceM\030\003 \001(\002\"e\n\006Extras\022,\n\006extras\030\001 \003(\0132\034.lo" +
      "cation.Extras.ExtrasEntry\032-\n\013ExtrasEntry" +
      "\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"\343\003\n\010Loc" +
      "ation\022\022\n\nfieldsMask\030\001 \001(\005\022\020\n\010provider\030\002 " +
      "\001(\t\022\021\n\tlongitude\030\003 \001(\001\022\020\n\010latitude\030\004 \001(\001" +
      "\022\016\n\006timeMs\030\005 \001(\003\022\031\n\021elapsedRealtimeNs\030\006 " +
      "\001(\003\022$\n\034elapsedRealtimeUncertaintyNs\030\007 \001(" +
      "\001\022\027\n\017latitudeDegrees\030\010 \001(\001\022\030\n\020longitudeD" +
      "egrees\030\t \001(\001\022 \n\030horizontalAccuracyMeters" +
      "\030\n \001(\002\022\026\n\016altitudeMeters\030\013 \001(\001\022\036\n\026altitu" +
      "deAccuracyMeters\030\014 \001(\002\022\034\n\024speedMetersPer" +
      "Second\030\r \001(\002\022$\n\034speedAccuracyMetersPerSe" +
      "cond\030\016 \001(\002\022\026\n\016bearingDegrees\030\017 \001(\002\022\036\n\026be" +
      "aringAccuracyDegrees\030\020 \001(\002\022 \n\006extras\030\021 \001" +
      "(\0132\020.location.Extras\022\020\n\010curTimes\030\022 \001(\003\"\263" +
      "\002\n\nGnssStatus\022\017\n\007svCount\030\001 \001(\005\022\025\n\rsvidWi" +
      "thFlags\030\002 \003(\005\022\020\n\010cn0DbHzs\030\003 \003(\002\022\022\n\neleva" +
      "tions\030\004 \003(\002\022\020\n\010azimuths\030\005 \003(\002\022\032\n\022carrier" +
      "Frequencies\030\006 \003(\002\022\030\n\020basebandCn0DbHzs\030\007 " +
      "\003(\002\022\031\n\021constellationType\030\010 \003(\005\022\024\n\014hasEph" +
      "emeris\030\t \003(\010\022\022\n\nhasAlmanac\030\n \003(\010\022\021\n\tused" +
      "InFix\030\013 \003(\010\022\033\n\023hasCarrierFrequency\030\014 \003(\010" +
      "\022\032\n\022hasBasebandCn0DbHz\030\r \003(\010\"\037\n\013NmeaMess" +
      "age\022\020\n\010nmeaData\030\001 \001(\t\"\036\n\014ConfigResult\022\016\n" +
      "\006result\030\001 \001(\005\" \n\tLocResult\022\023\n\013resultValu" +
      "e\030\001 \001(\005\"\034\n\013modeRequest\022\r\n\005value\030\001 \001(\0052\260\010" +
      "\n\017VirtualLocation\022N\n\017getLocationInfo\022\035.l" +
      "ocation.LocationInfoRequest\032\034.location.L" +
      "ocationInfoResult\022M\n\026requestLocationUpda" +
      "tes\022\033.location.locUpdatesRequest\032\022.locat" +
      "ion.Location(\0010\001\022=\n\025removeLocationUpdate" +
      "s\022\017.location.Empty\032\023.location.LocResult\022" +
      "G\n\032registerGnssStatusCallback\022\017.location" +
      ".Empty\032\024.location.GnssStatus(\0010\001\022D\n\034unre" +
      "gisterGnssStatusCallback\022\017.location.Empt" +
      "y\032\023.location.LocResult\022A\n\023registerNMEAMe" +
      "ssage\022\017.location.Empty\032\025.location.NmeaMe" +
      "ssage(\0010\001\022=\n\025unregisterNMEAMessage\022\017.loc" +
      "ation.Empty\032\023.location.LocResult\022@\n\021getL" +
      "ocationEnable\022\017.location.Empty\032\026.locatio" +
      "n.ConfigResult(\0010\001\022E\n\026getLocationShareEn" +
      "able\022\017.location.Empty\032\026.location.ConfigR" +
      "esult(\0010\001\022B\n\027setLocationShareEnabled\022\017.l" +
      "ocation.Empty\032\026.location.ConfigResult\022=\n" +
      "\022setLocationEnabled\022\017.location.Empty\032\026.l" +
      "ocation.ConfigResult\022<\n\027virPhoneStatisti" +
      "csToPad\022\017.location.Empty\032\020.location.Extr" +
      "as\022E\n\024setLocationShareMode\022\025.location.mo" +
      "deRequest\032\026.location.ConfigResult\022K\n get" +
      "PhoneLocationPermissionEnable\022\017.location" +
      ".Empty\032\026.location.ConfigResult\022P\n%sendSh" +
      "owPermissionRequestNotification\022\017.locati" +
      "on.Empty\032\026.location.ConfigResultB\035\n\031com." +
      "oplus.vd.location.rpcP\001b\006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.oplus.vd.location.rpc.Base.getDescriptor(),
        });
    internal_static_location_Empty_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_location_Empty_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_Empty_descriptor,
        new java.lang.String[] { });
    internal_static_location_DeviceId_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_location_DeviceId_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_DeviceId_descriptor,
        new java.lang.String[] { "Value", });
    internal_static_location_BasicDevice_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_location_BasicDevice_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_BasicDevice_descriptor,
        new java.lang.String[] { "Name", "Id", "Direction", "Type", });
    internal_static_location_VirtualLocationDevice_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_location_VirtualLocationDevice_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_VirtualLocationDevice_descriptor,
        new java.lang.String[] { "Basic", "Characteristics", });
    internal_static_location_CaptureResult_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_location_CaptureResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_CaptureResult_descriptor,
        new java.lang.String[] { "Id", });
    internal_static_location_locActionRequest_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_location_locActionRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_locActionRequest_descriptor,
        new java.lang.String[] { "Id", "ActionId", });
    internal_static_location_LocationInfoRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_location_LocationInfoRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_LocationInfoRequest_descriptor,
        new java.lang.String[] { "AccessoryId", });
    internal_static_location_LocationInfoResult_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_location_LocationInfoResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_LocationInfoResult_descriptor,
        new java.lang.String[] { "Holder", "Devices", });
    internal_static_location_locUpdatesRequest_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_location_locUpdatesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_locUpdatesRequest_descriptor,
        new java.lang.String[] { "Provider", "MinTimeMs", "MinDistanceM", });
    internal_static_location_Extras_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_location_Extras_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_Extras_descriptor,
        new java.lang.String[] { "Extras", });
    internal_static_location_Extras_ExtrasEntry_descriptor =
      internal_static_location_Extras_descriptor.getNestedTypes().get(0);
    internal_static_location_Extras_ExtrasEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_Extras_ExtrasEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    internal_static_location_Location_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_location_Location_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_Location_descriptor,
        new java.lang.String[] { "FieldsMask", "Provider", "Longitude", "Latitude", "TimeMs", "ElapsedRealtimeNs", "ElapsedRealtimeUncertaintyNs", "LatitudeDegrees", "LongitudeDegrees", "HorizontalAccuracyMeters", "AltitudeMeters", "AltitudeAccuracyMeters", "SpeedMetersPerSecond", "SpeedAccuracyMetersPerSecond", "BearingDegrees", "BearingAccuracyDegrees", "Extras", "CurTimes", });
    internal_static_location_GnssStatus_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_location_GnssStatus_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_GnssStatus_descriptor,
        new java.lang.String[] { "SvCount", "SvidWithFlags", "Cn0DbHzs", "Elevations", "Azimuths", "CarrierFrequencies", "BasebandCn0DbHzs", "ConstellationType", "HasEphemeris", "HasAlmanac", "UsedInFix", "HasCarrierFrequency", "HasBasebandCn0DbHz", });
    internal_static_location_NmeaMessage_descriptor =
      getDescriptor().getMessageTypes().get(12);
    internal_static_location_NmeaMessage_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_NmeaMessage_descriptor,
        new java.lang.String[] { "NmeaData", });
    internal_static_location_ConfigResult_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_location_ConfigResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_ConfigResult_descriptor,
        new java.lang.String[] { "Result", });
    internal_static_location_LocResult_descriptor =
      getDescriptor().getMessageTypes().get(14);
    internal_static_location_LocResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_LocResult_descriptor,
        new java.lang.String[] { "ResultValue", });
    internal_static_location_modeRequest_descriptor =
      getDescriptor().getMessageTypes().get(15);
    internal_static_location_modeRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_location_modeRequest_descriptor,
        new java.lang.String[] { "Value", });
    com.oplus.vd.location.rpc.Base.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
