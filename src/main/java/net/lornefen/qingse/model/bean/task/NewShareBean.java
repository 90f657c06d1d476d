/*
 * Groups an invite count with a list of tasks. Each TaskBean maps snake_case JSON keys to string
 * fields through @SerializedName, and no value is converted, so callers must interpret award
 * values and the finish flag themselves.
 */
package net.lornefen.qingse.model.bean.task;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewShareBean {

    private String inviteNum;
    /**
     * Stays null when the key is absent, and getTaskList returns this same list reference rather
     * than a copy.
     */
    private List<TaskBean> taskList;

    public String getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(String inviteNum) {
        this.inviteNum = inviteNum;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * A non-static inner class, so every instance holds an implicit reference to an enclosing
     * NewShareBean; code outside the class must create one with outer.new TaskBean().
     */
    public class TaskBean{
        @SerializedName("task_code")
        private String taskCode;
        @SerializedName("task_title")
        private String taskTitle;
        @SerializedName("task_condition")
        private String taskCondition;
        @SerializedName("task_content")
        private String taskContent;
        /**
         * Kept as a string, so any numeric use needs parsing by the caller.
         */
        @SerializedName("task_award_val")
        private String taskAwardVal;
        /**
         * Raw string flag; nothing in this class decides which values mean finished.
         */
        @SerializedName("is_finish")
        private String isFinish;

        public String getTaskCode() {
            return taskCode;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public String getTaskCondition() {
            return taskCondition;
        }

        public void setTaskCondition(String taskCondition) {
            this.taskCondition = taskCondition;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public void setTaskContent(String taskContent) {
            this.taskContent = taskContent;
        }

        public String getTaskAwardVal() {
            return taskAwardVal;
        }

        public void setTaskAwardVal(String taskAwardVal) {
            this.taskAwardVal = taskAwardVal;
        }

        public String getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(String isFinish) {
            this.isFinish = isFinish;
        }
    }



}
