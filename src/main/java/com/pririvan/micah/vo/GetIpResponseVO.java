/*
 * Response carrying a numeric code and a nested YourIpDTO that holds an address string and a type
 * string. All fields start null.
 */
package com.pririvan.micah.vo;

public class GetIpResponseVO {

    /**
     * A boxed Integer, so comparing it with == or unboxing it needs a null check first.
     */
    private Integer code;
    private YourIpDTO your_ip;

    public Integer getCode() {
        return code;
    }

    public YourIpDTO getYour_ip() {
        return your_ip;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setYour_ip(YourIpDTO your_ip) {
        this.your_ip = your_ip;
    }

    /**
     * Both values are plain Strings; no address format is checked.
     */
    public static class YourIpDTO {

        private String ip_address;
        private String type;

        public String getIp_address() {
            return ip_address;
        }

        public String getType() {
            return type;
        }

        public void setIp_address(String ip_address) {
            this.ip_address = ip_address;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
