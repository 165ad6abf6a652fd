package com.bravenex.base.biz.model;

import java.io.Serializable;

/**
 * 描述：数据实体基类. Holds no data itself; beans extend it so they can be passed as Serializable.
 */
public class Model implements Serializable {
}
