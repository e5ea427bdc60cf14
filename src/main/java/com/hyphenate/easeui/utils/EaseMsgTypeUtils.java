/*
 * Writes and reads custom attributes on chat messages. A shared "type" attribute tags the message
 * kind, and each nested group pairs a check on that tag with setters or parsers for its own keys.
 * Reads pass an empty-string default (0 for active_time), so a message without the attributes
 * tests false and parses to empty fields.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMMessage;

public class EaseMsgTypeUtils {

    public static void setMsgExtType(EMMessage message, String type){
        message.setAttribute("type",type);
    }

    public static String getMsgExtType(EMMessage message){
        // A message with no type yields the default empty string, which matches none of the kinds
        // below.
        return message.getStringAttribute("type", "");
    }

    public static class GIFExt {
        public static boolean isExtTypeGIF(EMMessage message){
            return getMsgExtType(message).equals("GIF");
        }

        /**
         * Sets the type tag and both GIF keys together, so isExtTypeGIF and the getters agree on
         * one message.
         */
        public static void setExtTypeGIF(EMMessage message,String codeId,String groupName){
            setMsgExtType(message,"GIF");
            message.setAttribute("codeId", codeId);
            message.setAttribute("groupName", groupName);
        }

        public static String getCodeId(EMMessage message){
            return message.getStringAttribute("codeId", "");
        }

        public static String getGroupName(EMMessage message){
            return message.getStringAttribute("groupName", "");
        }

    }

    public static class LOCExt {
        public static boolean isEtxTypeLOC(EMMessage message){
            return getMsgExtType(message).equals("Location");
        }

        /**
         * locInfo must be non-null; its setUp writes all seven location keys after the tag.
         */
        public static void setExtTypeLOC(EMMessage message,MsgExtLocationInfo locInfo){
            setMsgExtType(message,"Location");
            locInfo.setUp(message);
        }


        /**
         * Returns a new object each call; keys absent from the message come back as empty strings.
         */
        public static MsgExtLocationInfo getLocInfo(EMMessage message){
            MsgExtLocationInfo  locationInfo=new MsgExtLocationInfo();
            locationInfo.prase(message);
            return locationInfo;
        }

    }

    /**
     * Holder for seven string location fields; the setters return this so a caller can chain them
     * before setUp.
     */
    public static class MsgExtLocationInfo{
        private String scale,address,defaultSnapshot,latitude,longitude,name,zoomLevel;

        public String getAddress() {
            return address;
        }

        public String getDefaultSnapshot() {
            return defaultSnapshot;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }
        public String getScale() {
            return scale;
        }
        public String getZoomLevel() {
            return zoomLevel;
        }

        public MsgExtLocationInfo setName(String name) {
            this.name = name;
            return this;
        }

        public MsgExtLocationInfo setScale(String scale) {
            this.scale = scale;
            return this;
        }

        public MsgExtLocationInfo setZoomLevel(String zoomLevel) {
            this.zoomLevel = zoomLevel;
            return this;
        }

        public MsgExtLocationInfo setAddress(String address) {
            this.address = address;
            return this;
        }

        public MsgExtLocationInfo setDefaultSnapshot(String defaultSnapshot) {
            this.defaultSnapshot = defaultSnapshot;
            return this;
        }

        public MsgExtLocationInfo setLatitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public MsgExtLocationInfo setLongitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * Writes under the same seven keys that prase reads, so setUp followed by prase on the
         * same message restores the values.
         */
        public void setUp(EMMessage message){
            message.setAttribute("address", address);
            message.setAttribute("defaultSnapshot", defaultSnapshot);
            message.setAttribute("latitude", latitude);
            message.setAttribute("longitude", longitude);
            message.setAttribute("name",name);
            message.setAttribute("scale", scale);
            message.setAttribute("zoomLevel", zoomLevel);
        }

        public void prase(EMMessage message){
            this.address=message.getStringAttribute("address", "");
            this.defaultSnapshot=message.getStringAttribute("defaultSnapshot", "");
            this.latitude=message.getStringAttribute("latitude", "");
            this.longitude=message.getStringAttribute("longitude", "");
            this.name=message.getStringAttribute("name", "");
            this.scale=message.getStringAttribute("scale", "");
            this.zoomLevel=message.getStringAttribute("zoomLevel", "");
        }
    }

    public static class PopVideoExt {
        public static boolean isExtTypePopVideoCall(EMMessage message){
            // Matches the pop_video_call tag; getPopVideoCallInfo parses a new object whether or
            // not the tag is present.
            return getMsgExtType(message).equals("pop_video_call");
        }

        public static PopVideoCallInfo getPopVideoCallInfo(EMMessage message){
            PopVideoCallInfo popVideoCallInfo=new PopVideoCallInfo();
            popVideoCallInfo.parse(message);
            return popVideoCallInfo;
        }

        /**
         * Public fields filled by parse; emUserName comes from the message's getUserName, not from
         * an attribute, and active_time defaults to 0 when absent.
         */
        public static class PopVideoCallInfo{
            public String video_url , username ,netease_accid , emUserName ,user_id, avatar;
            public long active_time;
            public void parse(EMMessage message){
                this.video_url=message.getStringAttribute("video_url", "");
                this. username=message.getStringAttribute("username", "");
                this. netease_accid=message.getStringAttribute("netease_accid", "");
                this.active_time=message.getLongAttribute("active_time", 0L);
                this.emUserName=message.getUserName();
                this.user_id=message.getStringAttribute("user_id", "");
                this.avatar=message.getStringAttribute("avatar", "");
            }
        }
    }
}
