/*
 * Generic Lombok @Data page: a list of T plus a long totalNum.
 */
package com.quararia.chaoda.model.tbk;

import java.util.List;

import lombok.Data;

@Data
public class TbkPage <T>{
    List<T> list;
    long totalNum;
}
