/*
 * Serializable view of a student's registration and payments: personal details, a list of school
 * enrolments, and inside each enrolment a list of payment records. The three levels are nested
 * inner classes, so a caller reaches payments through getStudentSchoolList and then
 * getFinPaymentRecordVOList. Almost every String getter maps null to an empty string, and both
 * list getters map null to an empty list, so readers can chain calls without null checks.
 * getPayMoney is the one String getter that can return null. Setters store values as given.
 */
package com.fenriren.eduol.entity.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserRegistrationPaymentInfo implements Serializable {

    /**
     * Fixed serial version for the outer class; it keeps serialized objects compatible only while
     * its fields stay the same.
     */
    private static final long serialVersionUID = 121111222L;
    private String stuName;
    private String idCard;
    private String workAddress;
    private String phone;
    private String sexName;
    private List<StudentSchoolListBean> studentSchoolList;

    public String getWorkAddress() {
        // Null becomes "", so an unset address and an empty one read the same; the other String
        // getters here follow the same rule.
        return workAddress==null?"":workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getIdCard() {
        return idCard==null?"":idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSexName() {
        return sexName==null?"":sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getStuName() {
        return stuName==null?"":stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    /**
     * When the field is null, a new empty ArrayList is returned but not stored, so anything added
     * to that returned list is lost. Call setStudentSchoolList to attach a list that persists.
     */
    public List<StudentSchoolListBean> getStudentSchoolList() {
        if(studentSchoolList==null){
            return new ArrayList<>();
        }
        return studentSchoolList;
    }

    public void setStudentSchoolList(List<StudentSchoolListBean> studentSchoolList) {
        this.studentSchoolList = studentSchoolList;
    }

    /**
     * One enrolment entry: school, level, major, category, province, contact and teacher names and
     * phones, title, pay state, creation time, period, course, exam years, certificate and its
     * payment records. As a non-static inner class, each instance is tied to an enclosing
     * UserRegistrationPaymentInfo and is created with outer.new StudentSchoolListBean().
     */
    public class StudentSchoolListBean implements Serializable {

        private String schoolName1;
        private String levelName1;
        private String majorName1;
        private String accountCategoryName2;
        private String provinceName;
        private String protectUserName;
        private String protectUserPhone;
        private String teacherUserName;
        private String teacherUserPhone;
        private String title;
        /**
         * Primitive int, so an unset pay state reads 0 and cannot be told apart from an explicit
         * 0.
         */
        private int payState;
        private String createTime;
        private String periodName;
        private List<FinPaymentRecordVOListBean> finPaymentRecordVOList;

        private String courseName;
        /**
         * Primitive int that reads 0 when never set.
         */
        private int examYears;
        private String certificateName;

        public String getCourseName() {
            return courseName==null?"":courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCreateTime() {
            return createTime==null?"":createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Same null handling as getStudentSchoolList: a fresh empty list is returned and not
         * stored, so adding to it has no effect on this entry.
         */
        public List<FinPaymentRecordVOListBean> getFinPaymentRecordVOList() {
            if(finPaymentRecordVOList==null){
                return new ArrayList<>();
            }
            return finPaymentRecordVOList;
        }

        public void setFinPaymentRecordVOList(List<FinPaymentRecordVOListBean> finPaymentRecordVOList) {
            this.finPaymentRecordVOList = finPaymentRecordVOList;
        }

        public String getLevelName1() {
            return levelName1==null?"":levelName1;
        }

        public void setLevelName1(String levelName1) {
            this.levelName1 = levelName1;
        }

        public String getMajorName1() {
            return majorName1==null?"":majorName1;
        }

        public void setMajorName1(String majorName1) {
            this.majorName1 = majorName1;
        }

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public String getPeriodName() {
            return periodName==null?"":periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public String getProtectUserName() {
            return protectUserName==null?"":protectUserName;
        }

        public void setProtectUserName(String protectUserName) {
            this.protectUserName = protectUserName;
        }

        public String getProtectUserPhone() {
            return protectUserPhone==null?"":protectUserPhone;
        }

        public void setProtectUserPhone(String protectUserPhone) {
            this.protectUserPhone = protectUserPhone;
        }

        public String getProvinceName() {
            return provinceName==null?"":provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getSchoolName1() {
            return schoolName1==null?"":schoolName1;
        }

        public void setSchoolName1(String schoolName1) {
            this.schoolName1 = schoolName1;
        }

        public String getTeacherUserName() {
            return teacherUserName==null?"":teacherUserName;
        }

        public void setTeacherUserName(String teacherUserName) {
            this.teacherUserName = teacherUserName;
        }

        public String getTeacherUserPhone() {
            return teacherUserPhone==null?"":teacherUserPhone;
        }

        public void setTeacherUserPhone(String teacherUserPhone) {
            this.teacherUserPhone = teacherUserPhone;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAccountCategoryName2() {
            return accountCategoryName2==null?"":accountCategoryName2;
        }

        public void setAccountCategoryName2(String accountCategoryName2) {
            this.accountCategoryName2 = accountCategoryName2;
        }

        public int getExamYears() {
            return examYears;
        }

        public void setExamYears(int examYears) {
            this.examYears = examYears;
        }

        public String getCertificateName() {
            return certificateName==null?"":certificateName;
        }

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        /**
         * One payment record with pay type, payment, image URL, amount, state and time. It is an
         * inner class of the inner enrolment class, so it needs an enrolment instance to be
         * created, for example entry.new FinPaymentRecordVOListBean().
         */
        public class FinPaymentRecordVOListBean implements Serializable {

            private String payType;
            private String payment;
            private String imagesUrl;
            /**
             * The amount is kept as a string, not a number; any parsing is left to the caller.
             */
            private String payMoney;
            private int state;
            private String time;

            public String getPayType() {
                return payType==null?"":payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getPayment() {
                return payment==null?"":payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public String getImagesUrl() {
                return imagesUrl==null?"":imagesUrl;
            }

            public void setImagesUrl(String imagesUrl) {
                this.imagesUrl = imagesUrl;
            }

            /**
             * Unlike the other String getters here, this returns null when unset, so callers must
             * check it before parsing or displaying it.
             */
            public String getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            /**
             * Primitive int state that reads 0 when never set.
             */
            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getTime() {
                return time==null?"":time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
