/*
 * Holds a first-stage chat request: one user_message with the message text, need_promote and a
 * reference_info block of current_time and my_location. It has no logic or defaults, so each field
 * reads null until set.
 */
package com.pririvan.micah.vo;

public class ChatRequestVO {
    private UserMessageDTO user_message;

    public UserMessageDTO getUser_message() {
        return user_message;
    }

    public void setUser_message(UserMessageDTO user_message) {
        this.user_message = user_message;
    }

    public static class UserMessageDTO {
        private String message;
        private ReferenceInfoDTO reference_info;
        /**
         * Stored as a String, like need_promote in ChatRequest2VO, with no conversion.
         */
        private String need_promote;

        public String getMessage() {
            return message;
        }

        public String getNeed_promote() {
            return need_promote;
        }

        public ReferenceInfoDTO getReference_info() {
            return reference_info;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNeed_promote(String need_promote) {
            this.need_promote = need_promote;
        }

        public void setReference_info(ReferenceInfoDTO reference_info) {
            this.reference_info = reference_info;
        }

        public static class ReferenceInfoDTO {
            private String current_time;
            /**
             * Typed Object, so any value can be placed here; a reader needs a cast or type check
             * before using it as anything specific.
             */
            private Object my_location;

            public String getCurrent_time() {
                return current_time;
            }

            public Object getMy_location() {
                return my_location;
            }

            public void setCurrent_time(String current_time) {
                this.current_time = current_time;
            }

            public void setMy_location(Object my_location) {
                this.my_location = my_location;
            }
        }
    }
}
