/*
 * Plain holder for one essay list item: text content, a dbId, a guide flag, an integer item type
 * and a youDao string.
 */
package com.pririvan.micah.vo;

public class ShortEssayItemVO {
        private String content;

        private String dbId;

        /**
         * The accessors are isGuide and setGuide, so under JavaBeans naming the property is guide,
         * not isGuide, in any accessor-based mapping.
         */
        private boolean isGuide;

        private int itemType;

        private String youDao;

        public String getContent() {
            return content;
        }

        public String getDbId() {
            return dbId;
        }

        public int getItemType() {
            return itemType;
        }

        public String getYouDao() {
            return youDao;
        }

        public boolean isGuide() {
            return isGuide;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDbId(String dbId) {
            this.dbId = dbId;
        }

        public void setGuide(boolean guide) {
            isGuide = guide;
        }

        /**
         * The parameter name has no effect; the property stays itemType.
         */
        public void setItemType(int item_type) {
            this.itemType = item_type;
        }

        public void setYouDao(String youDao) {
            this.youDao = youDao;
        }
}
