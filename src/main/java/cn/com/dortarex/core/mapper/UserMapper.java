/*
 * MyBatis-Plus mapper for User; every query method is inherited from BaseMapper.
 */
package cn.com.dortarex.core.mapper;

import cn.com.dortarex.core.entity.User;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserMapper extends BaseMapper<User> {

}
