package com.taldator.mvp;

//当成标记接口,使用来检测presenter的泛型
//就是为了约束 <V extends IMvpView> 这个presenter当前的view
public interface IMvpView
{

}
