/*
 * Holds the app configuration as a list of AppConfigEntity items. Each entity gathers version
 * strings, an API URL, social links, support mail settings, ad settings, and chat and sync
 * settings, plus a nested list of AppcultureEntity prefix/title pairs. Nearly every value is a
 * String, so timings, counts and on/off flags must be parsed by whoever reads them; only
 * adschattimetopopup is an int. No method checks or derives anything, and the list getters return
 * the stored references.
 */
package Model;

import java.util.List;

public class Configuration {

    /**
     * The getter hands back this same list, so a caller that changes the returned list changes
     * this object's contents.
     */
    private List<AppConfigEntity> AppConfig;

    public List<AppConfigEntity> getAppConfig() {
        return AppConfig;
    }

    public void setAppConfig(List<AppConfigEntity> AppConfig) {
        this.AppConfig = AppConfig;
    }

    /**
     * This is a static nested class, so it can be created without a Configuration instance.
     */
    public static class AppConfigEntity {

        /**
         * AppVersion, DBVersion and ApiURL mirror the fields of the same names in the top-level
         * AppConfig class, but this entity carries many more settings.
         */
        private String AppVersion;
        private String DBVersion;
        private String ApiURL;
        private String youtube;
        private String facebook;
        private String twitter;
        private String instgram;
        private String supportemail;
        /**
         * This value is stored as text, so any numeric use needs parsing that handles null or
         * non-numeric values.
         */
        private String notifiperiod;
        private String mailsubject;
        /**
         * The counts and timings here are strings too. adschattimetopopup is the exception: it is
         * an int and defaults to 0 when never set.
         */
        private String adsclicksno;
        private String adstimetopopup;
        private String adsbannercode;
        private String adsfullcode;
        private String chattopic;
        private String timetosync;
        /**
         * This value is kept as a String, so code reading it must decide which text counts as
         * true.
         */
        private String fbadenabled;
        /**
         * These two fields use capitalized names like AppVersion, while most other fields are
         * lowercase. The accessors follow standard bean casing either way.
         */
        private String ChatSplitterAdCount;
        private String OnlineCheckTime;

        public String getChatSplitterAdCount() {
            return ChatSplitterAdCount;
        }

        public void setChatSplitterAdCount(String chatSplitterAdCount) {
            ChatSplitterAdCount = chatSplitterAdCount;
        }

        public String getOnlineCheckTime() {
            return OnlineCheckTime;
        }

        public void setOnlineCheckTime(String onlineCheckTime) {
            OnlineCheckTime = onlineCheckTime;
        }

        public String getFbbannercode() {
            return fbbannercode;
        }

        public void setFbbannercode(String fbbannercode) {
            this.fbbannercode = fbbannercode;
        }

        /**
         * fbbannercode and fbadsfullcode are declared partway through the class, after their
         * accessors. Field order has no effect on behavior.
         */
        private String fbbannercode;
        private String fbadsfullcode;

        public String getFbadsfullcode() {
            return fbadsfullcode;
        }

        public void setFbadsfullcode(String fbadsfullcode) {
            this.fbadsfullcode = fbadsfullcode;
        }

        public String getFbadenabled() {
            return fbadenabled;
        }

        public void setFbadenabled(String fbadenabled) {
            this.fbadenabled = fbadenabled;
        }

        public String getChattopic() {
            return chattopic;
        }

        public void setChattopic(String chattopic) {
            this.chattopic = chattopic;
        }

        public String getAdsfullcode() {
            return adsfullcode;
        }

        public void setAdsfullcode(String adsfullcode) {
            this.adsfullcode = adsfullcode;
        }

        public String getAdsbannercode() {
            return adsbannercode;
        }

        public void setAdsbannercode(String adsbannercode) {
            this.adsbannercode = adsbannercode;
        }

        public String getAnalyticstrackID() {
            return analyticstrackID;
        }

        public void setAnalyticstrackID(String analyticstrackID) {
            this.analyticstrackID = analyticstrackID;
        }

        private String analyticstrackID;
        private String sharinglink;

        public String getSharinglink() {
            return sharinglink;
        }

        public void setSharinglink(String sharinglink) {
            this.sharinglink = sharinglink;
        }

        public String getAppVersion() {
            return AppVersion;
        }

        /**
         * The parameter shares the field's name, so the this qualifier is needed to assign the
         * field rather than the parameter itself.
         */
        public void setAppVersion(String AppVersion) {
            this.AppVersion = AppVersion;
        }

        public String getDBVersion() {
            return DBVersion;
        }

        public void setDBVersion(String DBVersion) {
            this.DBVersion = DBVersion;
        }

        public String getApiURL() {
            return ApiURL;
        }

        public void setApiURL(String ApiURL) {
            this.ApiURL = ApiURL;
        }

        public String getYoutube() {
            return youtube;
        }

        public void setYoutube(String youtube) {
            this.youtube = youtube;
        }

        public String getFacebook() {
            return facebook;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public String getInstgram() {
            return instgram;
        }

        public void setInstgram(String instgram) {
            this.instgram = instgram;
        }

        public String getSupportemail() {
            return supportemail;
        }

        public void setSupportemail(String supportemail) {
            this.supportemail = supportemail;
        }

        public String getNotifiperiod() {
            return notifiperiod;
        }

        public void setNotifiperiod(String notifiperiod) {
            this.notifiperiod = notifiperiod;
        }

        public String getMailsubject() {
            return mailsubject;
        }

        public void setMailsubject(String mailsubject) {
            this.mailsubject = mailsubject;
        }

        public String getAdsclicksno() {
            return adsclicksno;
        }

        public void setAdsclicksno(String adsclicksno) {
            this.adsclicksno = adsclicksno;
        }

        public String getAdstimetopopup() {
            return adstimetopopup;
        }

        public void setAdstimetopopup(String adstimetopopup) {
            this.adstimetopopup = adstimetopopup;
        }

        public String getTimetosync() {
            return timetosync;
        }

        public void setTimetosync(String timetosync) {
            this.timetosync = timetosync;
        }

        public List<AppcultureEntity> getAppculture() {
            return appculture;
        }

        public void setAppculture(List<AppcultureEntity> appculture) {
            this.appculture = appculture;
        }

        /**
         * This is the entity's only int property. An unset value reads as 0, not null, so 0 cannot
         * be told apart from an absent value.
         */
        public int getAdschattimetopopup() {
            return adschattimetopopup;
        }

        public void setAdschattimetopopup(int adschattimetopopup) {
            this.adschattimetopopup = adschattimetopopup;
        }

        /**
         * The nested list of prefix/title pairs is null until setAppculture runs, so code that
         * iterates over it must guard against null.
         */
        private List<AppcultureEntity> appculture;
        private int adschattimetopopup;

        /**
         * This class is nested statically inside AppConfigEntity and is referenced from outside as
         * Configuration.AppConfigEntity.AppcultureEntity.
         */
        public static class AppcultureEntity {

            private String Title;
            private String Prefix;

            public String getTitle() {
                return Title;
            }

            /**
             * The setter parameters reuse the capitalized field names, so the this qualifier marks
             * which one receives the assignment.
             */
            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getPrefix() {
                return Prefix;
            }

            public void setPrefix(String Prefix) {
                this.Prefix = Prefix;
            }
        }
    }
}
