package koal.urm.client.consume.dao;

import java.util.List;
import java.util.Map;

import koal.urm.client.consume.result.Result;

/**
 * <b>类描述：</b><br>
 * <b>用户资源数据保存接口</b>
 */
public interface IResDao {

    /**
     * <b>Description:</b><br>
     * 开启数据库事务
     *
     * @throws Exception
     */
    void beginTrans() throws Exception;

    /**
     * <b>Description:</b><br>
     * 提交数据库事务
     *
     * @throws Exception
     */
    void commit() throws Exception;

    /**
     * <b>Description:</b><br>
     * 回滚数据库事务
     *
     * @throws Exception
     */
    void rollback() throws Exception;

    /**
     * <b>Description:</b><br>
     * 保存个人用户数据到数据库
     *
     * @param properties 实例属性值
     * @throws Exception
     */
    void savePersonUser(Map<String, Object> properties) throws Exception;

    /**
     * <b>Description:</b><br>
     * 保存机构用户信息
     *
     * @param properties 实例属性值
     * @throws Exception
     */
    void saveOrgUser(Map<String, Object> properties) throws Exception;

    /**
     * <b>Description:</b><br>
     * 保存应用数据到数据库
     *
     * @param properties 实例属性值
     * @throws Exception
     */
    void saveAppRes(Map<String, Object> properties) throws Exception;


    /**
     * <b>Description:</b><br>
     * 保存信息数据到数据库
     *
     * @param properties 实例属性值
     * @throws Exception
     */
    void saveInfoRes(Map<String, Object> properties) throws Exception;

    /**
     * <b>Description:</b><br>
     * 保存组织实体到数据库
     *
     * @param properties 实例属性值
     * @throws Exception
     */
    void saveOrgInfo(Map<String, Object> properties)throws Exception;

    /**
     * <b>Description:</b><br>
     * 保存应用资源级联数据信息到数据库
     *
     * @param properties 实例属性值
     * @throws Exception
     */
    void saveCascadeData(Map<String, Object> properties)throws Exception;

    /**
     * <b>Description:</b><br>
     * 保存共享数据到数据库
     *
     * @param properties 实例属性值
     * @throws Exception
     */
    void saveShareData(Map<String, Object> properties)throws Exception;

    /**
     * <b>Description:</b><br>
     * 保存统计数据数据库
     *
     * @param properties 存储数据Map对象
     * @throws Exception
     */
    void saveStatisticData(Map<String, Object> properties)throws Exception;

    /**
     * <b>Description:</b>
     * <br>处理访问非应用数据接口
     *
     * @param properties 存储数据Map对象
     * @param propertiesList 包含多条数据记录的List
     * @return 返回结果对象
     * @throws Exception
     */
    Result dealInfomation(Map<String, Object> properties, List<Map<String, Object>> propertiesList)throws Exception;

    /**
     * <b>Description:</b><br>
     * 处理共享数据接口
     *
     * @param properties 存储数据的Map对象
     * @throws Exception
     */
    void dealShareData(Map<String, Object> properties)throws Exception;

    /**
     * <b>Description:</b><br>
     * 处理应用资源级联信息接口
     *
     * @param properties 存储数据Map对象
     * @return 操作结果对象，含成功或失败状态和失败原因
     * @throws Exception
     */
    Result dealCascade(Map<String, Object> properties) throws Exception;
}
