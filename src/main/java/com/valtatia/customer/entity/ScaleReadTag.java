/*
 * Marks one record as read in the xUtils table ScaleReadTag. The key column id holds testHirsoty,
 * and state starts at 1, which the inline comment calls the read state.
 */
package com.valtatia.customer.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="ScaleReadTag")
public class ScaleReadTag extends BaseEntity {
    private static final long serialVersionUID = -711241666370506408L;
    @Id(column = "id" )
    @NoAutoIncrement
    private int testHirsoty;
    @Column(column = "state")
    private int state = 1;//默认是已读状态

    /**
     * Declaring the one-argument constructor removes Java's implicit no-argument one. This empty
     * constructor keeps a no-argument constructor available for code that creates instances by
     * reflection.
     */
    public ScaleReadTag() {
    }

    public ScaleReadTag(int testHirsoty) {
        this.testHirsoty = testHirsoty;
    }

    public int getState() {
        return state;
    }

    public int getTestHirsoty() {
        return testHirsoty;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTestHirsoty(int testHirsoty) {
        this.testHirsoty = testHirsoty;
    }
}
