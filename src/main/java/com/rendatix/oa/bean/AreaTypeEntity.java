/*
 * Models a three-level classification tree: an area holds a list of suggestion super types, and
 * each super type holds a list of second-level suggestion types. The nested static classes only
 * store values through getters and setters, and their field names and shapes match the sample
 * values in the doc comments. Only the innermost SuggestType2sBean implements Serializable. A
 * single second-level type can therefore go through Java serialization on its own, while the area
 * and super-type levels cannot.
 */
package com.rendatix.oa.bean;

import java.io.Serializable;
import java.util.List;

public class AreaTypeEntity {
    /**
     * areaId : 2
     * areaName : AIT
     * isSuggestArea : 0
     * suggestSuperTypes : [{"superTypeId":1,"superTypeName":"软件优化","suggestType2s":null},{"superTypeId":8,"superTypeName":"硬件故障","suggestType2s":null}]
     */

    private int areaId;
    private String areaName;
    private int isSuggestArea;
    /**
     * May be null, and per the sample each super type's own suggestType2s can also be null, so
     * code walking the tree must check both levels before iterating.
     */
    private List<SuggestSuperTypesBean> suggestSuperTypes;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getIsSuggestArea() {
        return isSuggestArea;
    }

    public void setIsSuggestArea(int isSuggestArea) {
        this.isSuggestArea = isSuggestArea;
    }

    public List<SuggestSuperTypesBean> getSuggestSuperTypes() {
        return suggestSuperTypes;
    }

    public void setSuggestSuperTypes(List<SuggestSuperTypesBean> suggestSuperTypes) {
        this.suggestSuperTypes = suggestSuperTypes;
    }

    /**
     * Static nested class, so instances hold no reference to an enclosing AreaTypeEntity and can
     * be created without one.
     */
    public static class SuggestSuperTypesBean {
        /**
         * picUrl : 附件路径
         * superTypeId : 1
         * superTypeName : 软件优化
         */

        private String picUrl;
        /**
         * superTypeId here corresponds to suggestSuperType in SuggestType2sBean. In the sample
         * both are 1 for the same super type, and nothing here enforces that they match.
         */
        private int superTypeId;
        private String superTypeName;
        /**
         * The setter stores the list reference as given, so changes a caller makes to that list
         * after setting it are visible through the getter.
         */
        private List<SuggestType2sBean> suggestType2s;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getSuperTypeId() {
            return superTypeId;
        }

        public void setSuperTypeId(int superTypeId) {
            this.superTypeId = superTypeId;
        }

        public String getSuperTypeName() {
            return superTypeName;
        }

        public void setSuperTypeName(String superTypeName) {
            this.superTypeName = superTypeName;
        }

        public List<SuggestType2sBean> getSuggestType2s() {
            return suggestType2s;
        }

        public void setSuggestType2s(List<SuggestType2sBean> suggestType2s) {
            this.suggestType2s = suggestType2s;
        }

        /**
         * Each second-level entry repeats its area and super-type ids and names, so a single entry
         * carries enough context to be used without its parents.
         */
        public static class SuggestType2sBean implements Serializable {
            /**
             * areaId : 1
             * areaName : SZ
             * deptId : null
             * deptName : 总经理
             * picUrl : null
             * suggestName : 局域网IP 静态申请单
             * suggestSuperType : 1
             * suggestType : 1
             * superTypeName : 软件优化
             */

            private int areaId;
            private String areaName;
            /**
             * Boxed Integer rather than int, so that a missing department, shown as null in the
             * sample, stays null instead of becoming 0.
             */
            private Integer deptId;
            private String deptName;
            /**
             * Not present in the sample above; it is a plain String property like the others.
             */
            private String empNoName;
            private String picUrl;
            private String suggestName;
            private int suggestSuperType;
            private int suggestType;
            private String superTypeName;

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public Integer getDeptId() {
                return deptId;
            }

            public void setDeptId(Integer deptId) {
                this.deptId = deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getEmpNoName() {
                return empNoName;
            }

            public void setEmpNoName(String empNoName) {
                this.empNoName = empNoName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getSuggestName() {
                return suggestName;
            }

            public void setSuggestName(String suggestName) {
                this.suggestName = suggestName;
            }

            public int getSuggestSuperType() {
                return suggestSuperType;
            }

            public void setSuggestSuperType(int suggestSuperType) {
                this.suggestSuperType = suggestSuperType;
            }

            public int getSuggestType() {
                return suggestType;
            }

            public void setSuggestType(int suggestType) {
                this.suggestType = suggestType;
            }

            public String getSuperTypeName() {
                return superTypeName;
            }

            public void setSuperTypeName(String superTypeName) {
                this.superTypeName = superTypeName;
            }
        }
    }
}
