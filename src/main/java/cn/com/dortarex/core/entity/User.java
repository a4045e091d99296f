/*
 * Sample entity whose annotations drive the user table that the sync creates and checks.
 */
package cn.com.dortarex.core.entity;

import cn.com.dortarex.core.annotation.FieldComment;
import cn.com.dortarex.core.annotation.TableComment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;

@Data
@TableComment("用户")
public class User {
    /**
     * With IdType.AUTO the key column is created with AUTO_INCREMENT, and an insert takes its id
     * from the database.
     */
    @TableId(type = IdType.AUTO)
    @FieldComment("主键")
    private Long id;

    /**
     * In the tests, required = true makes user_name NOT NULL, and length 64 gives varchar(64).
     */
    @FieldComment(value = "用户名", length = 64, required = true)
    private String userName;

    @FieldComment(value = "余额", length = 12, digit = 2)
    private BigDecimal balance;

    /**
     * It has no annotation, so it becomes a nullable datetime column with no comment.
     */
    private LocalDateTime createTime;
}
