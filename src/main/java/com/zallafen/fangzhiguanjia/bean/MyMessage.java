/*
 * Holds a status string, a message string and one nested DataBean record of mixed field types.
 * Many DataBean fields are typed Object, so they accept any value and give callers no type to rely
 * on; the rest are Strings, one int and two longs. Accessors store and return references
 * unchanged, so null goes in and comes out as is, and the payload exists only after setData.
 */
package com.zallafen.fangzhiguanjia.bean;

public class MyMessage {

    /**
     * Null until setData is called; check it before calling any DataBean getter to avoid a
     * NullPointerException.
     */
    private DataBean data;
    private String status;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it is created directly as new MyMessage.DataBean(). It is a different type
     * from Detail.DataBean and the other DataBean classes despite the shared simple name, so an
     * instance of one cannot be assigned to another.
     */
    public static class DataBean {

        /**
         * identityid is a primitive int while subidentityid is a String, so the two cannot be
         * compared directly; an unset identityid reads 0, not null.
         */
        private int identityid;
        private String vip;
        /**
         * start and size are Object, so a number stored here comes back boxed, for example as an
         * Integer, and must be cast or checked with instanceof before arithmetic.
         */
        private Object start;
        private String certificationstatus;
        private Object size;
        private String headportrait;
        private String subidentityid;
        private String phone;
        /**
         * qqno, wechatno and alipayno are typed Object rather than String, and their getters
         * return them as stored. A caller expecting text should test the type or use
         * String.valueOf, which turns null into the text "null".
         */
        private Object qqno;
        private Object wechatno;
        /**
         * logintime and registrationtime are longs defaulting to 0L; nothing here fixes their unit
         * or checks one against the other.
         */
        private long logintime;
        private String city;
        private String addr;
        private String textilesbutlerusersid;
        /**
         * level, invitationedcode, invitationcode and accountstatus are Object fields with no
         * defaults, so each reads null until set.
         */
        private Object level;
        private String username;
        private Object invitationedcode;
        private long registrationtime;
        private Object loginpassword;
        private Object alipayno;
        private String idcardphoto;
        /**
         * certificationnotreason is Object, while certificationtype and certificationstatus are
         * Strings, so only the latter two can be passed where a String is needed without a cast.
         */
        private Object certificationnotreason;
        private Object invitationcode;
        private String businesscardphoto;
        private String certificationtype;
        private Object accountstatus;

        public String getTextilesbutlerusersid() {
            return textilesbutlerusersid;
        }

        public void setTextilesbutlerusersid(String textilesbutlerusersid) {
            this.textilesbutlerusersid = textilesbutlerusersid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Object getLoginpassword() {
            return loginpassword;
        }

        public void setLoginpassword(Object loginpassword) {
            this.loginpassword = loginpassword;
        }

        public String getHeadportrait() {
            return headportrait;
        }

        public void setHeadportrait(String headportrait) {
            this.headportrait = headportrait;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public int getIdentityid() {
            return identityid;
        }

        /**
         * Stores any int with no range check, so negative values are kept as given.
         */
        public void setIdentityid(int identityid) {
            this.identityid = identityid;
        }

        public String getSubidentityid() {
            return subidentityid;
        }

        public void setSubidentityid(String subidentityid) {
            this.subidentityid = subidentityid;
        }

        public String getIdcardphoto() {
            return idcardphoto;
        }

        public void setIdcardphoto(String idcardphoto) {
            this.idcardphoto = idcardphoto;
        }

        public String getBusinesscardphoto() {
            return businesscardphoto;
        }

        public void setBusinesscardphoto(String businesscardphoto) {
            this.businesscardphoto = businesscardphoto;
        }

        public String getCertificationtype() {
            return certificationtype;
        }

        public void setCertificationtype(String certificationtype) {
            this.certificationtype = certificationtype;
        }

        public String getCertificationstatus() {
            return certificationstatus;
        }

        public void setCertificationstatus(String certificationstatus) {
            this.certificationstatus = certificationstatus;
        }

        public Object getCertificationnotreason() {
            return certificationnotreason;
        }

        public void setCertificationnotreason(Object certificationnotreason) {
            this.certificationnotreason = certificationnotreason;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public Object getQqno() {
            return qqno;
        }

        public void setQqno(Object qqno) {
            this.qqno = qqno;
        }

        public Object getWechatno() {
            return wechatno;
        }

        public void setWechatno(Object wechatno) {
            this.wechatno = wechatno;
        }

        public Object getAlipayno() {
            return alipayno;
        }

        public void setAlipayno(Object alipayno) {
            this.alipayno = alipayno;
        }

        public Object getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(Object invitationcode) {
            this.invitationcode = invitationcode;
        }

        public Object getInvitationedcode() {
            return invitationedcode;
        }

        public void setInvitationedcode(Object invitationedcode) {
            this.invitationedcode = invitationedcode;
        }

        public Object getAccountstatus() {
            return accountstatus;
        }

        public void setAccountstatus(Object accountstatus) {
            this.accountstatus = accountstatus;
        }

        /**
         * Returns the stored long, or 0 if setRegistrationtime was never called.
         */
        public long getRegistrationtime() {
            return registrationtime;
        }

        public void setRegistrationtime(long registrationtime) {
            this.registrationtime = registrationtime;
        }

        public long getLogintime() {
            return logintime;
        }

        public void setLogintime(long logintime) {
            this.logintime = logintime;
        }

        public Object getStart() {
            return start;
        }

        public void setStart(Object start) {
            this.start = start;
        }

        public Object getSize() {
            return size;
        }

        public void setSize(Object size) {
            this.size = size;
        }
    }
}
