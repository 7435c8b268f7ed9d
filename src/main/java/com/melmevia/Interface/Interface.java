/*
 * Holds the app's server endpoint addresses as string constants, most of them built by appending a
 * route to baseUrl, plus two mutable screen-height fields. Every String here is static final and
 * built only from literals and other such constants, so each is a compile-time constant. Code that
 * uses one takes in its value when that code is built, which means changing baseUrl requires
 * rebuilding the code that reads these addresses. A few route constants, such as LOGIN, YANZHENG,
 * SGIN and the Band login and reg paths, hold only a path with no host, so whoever uses them must
 * join them to a host.
 */
package com.melmevia.Interface;

/**
 * Only static members are declared, so the class works as a shared namespace and nothing in it
 * depends on an instance.
 */
public class Interface {
		public static final String baseUrl = "http://app.shop.example/";
		/**
		 * Upload root on a separate host from baseUrl; it also ends in a slash, so appending a
		 * relative upload path such as "a.jpg" gives ".../statics/uploads/a.jpg".
		 */
		public static final String imageurl = "http://www.shop.example/statics/uploads/";
		/**
		 * Written as a full literal rather than built from baseUrl, so a change to baseUrl does
		 * not carry over to it; its route is the same /User/Band path that SANFANGLOGIN and
		 * SANFANGZHUCE extend, but with the host included.
		 */
		public static final String bangqq = "http://app.shop.example//User/Band";		

	/*-----------------------------------------------------界面操作-----------------------------------------------------------------*/
	// 首页提交SOAPACTION
	public static final String Home = baseUrl+"/Index/Shouye";
	// 商品列表界面提交SOAPACTION
	public static final String GOODSLIST = baseUrl+"/Index/Shoplist";
	// 商品详情提交SOAPACTION
	public static final String GOODSDAT = baseUrl+"/Index/ShopDetail";
	// 个人详情界面
	public static final String userinfor = baseUrl+"/User/Index";
	// 添加收货地址
	public static final String ADDDIZHI = baseUrl+"/User/Address";
	// 编辑修改收货地址
	public static final String EDITDIZHI = baseUrl+"/User/Address/addressedit";
	//查询收货地址
	public static final String DIZHI = baseUrl+"/User/Address/addresslist";
	//删除收货地址
	public static final String DELEDIZHI = baseUrl+"/User/Address/addresscontrol";
	//游客界面买家展现
	public static final String MOGET = baseUrl+"/Index/User/Getlist";
	//游客界面晒图
	public static final String MSAI = baseUrl+"/Index/User/Sdlist";
	//游客晒图单个
	public static final String BskSingle =baseUrl+"/Index/Shaidan";
	//游客界面去幸运记录
	public static final String MOQJILU = baseUrl+"/Index/User/Qblist";
	//游客个人信息界面
	public static final String MOUSERINFOR = baseUrl + "/Index/User";
	//最新揭晓
	public static final String NEWSHOW =baseUrl +"/Index/Zuixin";
	//幸运记录 
	public static final String JILUQUANBU = baseUrl+ "/User/Qiangbaolist";
	//幸运记录进行中
	public static final String JILUJINXING = baseUrl + "/User/Qiangbaolist/Going";
	//幸运记录结束
	public static final String JILUJIEXIAO = baseUrl + "/User/Qiangbaolist/Publish";
	//晒单展品
	public static final String MYSAIDAN=baseUrl+"/User/Orderlist/shaidan";
//	晒单展品详情
	public static final String ShaidanDAT=baseUrl +"/User/Orderlist/ShaidanDetail";
	//添加晒单
	public static final String ADDBask = baseUrl+"/User/Orderlist/Addshaidan";
	//个人信息
	public static final String MYINFOR = baseUrl + "/User/Setting";
	//保存个人信息
	public static final String SAVEMYINFOR = baseUrl + "/User/Setting/set";
	//邀请好友
	public static final String HAOYOU= baseUrl+"/User/Yaoqing";
	//邀请码生成
	public static final String YQMA= baseUrl+"/User/Yaoqing/Yaoqingma";
	//奖励规则
	public static final String yaoqingguize= baseUrl+"/User/Yaoqing/guize";
//	奖励界面
	public static final String jiangli= baseUrl+"/User/Yaoqing/Getlist";
	//个人头像上传
	public static final String HEADPHOTO = baseUrl + "/User/Setting/UploadHeartImg";
	//虚拟收货地址
	public static final String XUNNIADDRESS = baseUrl + "/User/Address/VirtualDizhi";
	//	查看计算过程
	public static final String Onuser=baseUrl+"/Index/ShopDetail/Golist";
	// 晒单点赞
	public static final String ShaidanZan = baseUrl+"/User/Orderlist/ShaidanZan";
	//收籍总额和账号明细接口
	public static final String ZHMX = baseUrl+"/User/Accountlist";
	//提现记录
	public static final String tixianjilu  = baseUrl + "/User/Tixian/tixianlist";
	//提现申请
	public static final String tixiantijiao = baseUrl +"/User/Tixian/tixian";
	//提现和充值页面
	public static final String tixian = baseUrl + "/User/Tixian/";
	//提现充值记录
	public static final  String tixianchognzhi = baseUrl + "/User/Tixian/chongzhi";
	//首页---------分类
	public static final String SPFENLEI=baseUrl+"/Index/Shoplist/Category";
	//首页搜索列表
	public static final String SEARCH=baseUrl+"/Index/Shoplist/search";
	//首页 逛一逛查看计算过程
	public static final String ChakanJisuan=baseUrl+"/Index/ShopDetail/Chakanjisuan";
	//首页逛一逛获取图文详情
	public static final String GoodsImage=baseUrl+"/Index/ShopDetail/Tuwen";
	//邀请好友明细
	public static final String haoyoumingxi = baseUrl+ "/User/Tixian/friends";
	//佣金明细
	public static final String yongjinmingxi = baseUrl+"/User/Tixian/mingxi";
	//首页十元专区的接口
	public static final String TenZone=baseUrl+"/Index/Shouye/Ten";
	//限时抢购接口
	public static final String TimeRob =baseUrl + "/Index/Shouye/XS";
	//充值提交前验证在抢商品
	public static final String validation = baseUrl +"/Index/Go/Cart";
	// 0元购商品列表
	public static final String zeroshop = baseUrl+"/User/Zero/shoplist";
	//发送0元购商品点击编号
	public static final String zeroshopnum = baseUrl+"/User/Zero/get_code";
	//0元购的提交晒单
	public static final String Addcomm = baseUrl + "/User/Orderlist/ShaidanPing";
	//限购添加
	public static final String XIANGOUTIANJIA = baseUrl+"/Index/Go/limitGo";
	//分类接口
	public static final String JISU = baseUrl+"Index/Shoplist/shopcate";
	//分类搜索热词
	public static final String HOTSO = baseUrl+"/Index/Shoplist/Hotso";
	//猜你喜欢接口（详情界面）
	public static final String CAINIXIHUAN = baseUrl+"/Index/Recommend";
	//抢红包
	public static final String HONGBAO = baseUrl+"/User/Huodong/hongbao";
	//抢完红包的拆红包界面
	public static final String CHAIHONGBAO= baseUrl+"/User/Wxpackage";
	//拆完红包的红包详情界面
	public static final String HONGBAODETAIL= baseUrl+"/User/Wxpackageopen";
	//微信和支付宝支付支付轮询
	public static final String zhifubaoresult = baseUrl+"/User/WXPay/payresult";
	//微信支付的接口
	public static final String weixinzhifu = baseUrl+"/User/WXPay/weixinpay";
	//微信支付界面
	public static final String zhifuleixing=baseUrl+"/Index/Chongzhi";
	//支付宝支付的接口
	public static final String zhifubao=baseUrl+"/User/SanfangPay/toclient";
	//获取手机验证码
	public static final String HUOQU_YANZHENG= "/User/MobileVerify";
	//最新登陆接口
	public static final String LOGIN = "/User/Login/";
	//短信验证码
	public static final String YANZHENG = "/User/Zhuce/yanzhen";
	//注册
	public static final String QUEREN = "/User/Zhuce/";
	//重找密码
	public static final String FINDPSW = "/User/Setting/DuanxinVerify";
	//设置密码
	public static final String RESETPSW = "/User/Setting/ResetPassword";
	//第三方登陆
	public static final String SANFANGLOGIN = "/User/Band/login";
	//第三方注册
	public static final String SANFANGZHUCE = "/User/Band/reg";
	//登录
	public static final String LGIN = "/User/Login";
	//验证邀请码
	public static final String ZCYAOQINGMA = baseUrl+"/api.php";
	//签到
	public static final String SGIN  = "/User/Sign";
	
	/*---------------------------------------------我的界面-------------------------------------------------*/
	//我的购买
		public static final String MYGOODS = baseUrl +"/User/Orderlist";
	

	
	//检测手机绑定
	public static final String mobileband = baseUrl + "/User/Band/mobile_band";
	
	//购物车验证
	public static final String usershoppingid = baseUrl+"/Index/ShopDetail/checkcode";

	
	
	//关于我们
	public static final String idea = baseUrl + "/Index/Feedback";
	//新版本更新
	public static final String banbengengxin = baseUrl + "/Index/Upversion";
	//新用户验证
	public static final String bangtijiao = baseUrl + "/User/Band/check_reg";
	//检测用户类型
	public static final String jiesuanleixing = baseUrl + "/Index/Go/jiesuan_panduan";
   //商品支付
	public static final String goodspay = baseUrl + "/Index/Go/paysubmit";
	//物流信息
	public static final String wuliu = baseUrl + "/User/Orderlist/wuliu";
	//用户数据
	public static final String userdata = baseUrl + "/Index/Go/payinfo";
	//攻略界面
	public static final String gonglue = baseUrl + "/Index/NavigationBar/gl_intro";
	//第三方密码提交
	public static final String tijiaomima = baseUrl + "/User/Band/login";
	//VIP界面
	public static final String vip =baseUrl + "Index/Vip/index";
	//最新二维码的支付界面
	public static final String shouyintai =baseUrl + "/User/Iappay/androidpay";
	/**
	 * Built from baseUrl like the other routes, so its address follows any change to baseUrl; it
	 * sits under /User/Orderlist beside MYGOODS, wuliu and the shaidan routes.
	 */
	public static final String shouhuodizhi =baseUrl + "/User/Orderlist/querenshouhuo";
	//虚拟股票c界面
	public static final String xunigupiao = baseUrl+"Index/Stock";
	//限时抢购界面
	public static final String xiangou = baseUrl+"/Index/Limitgo";
	
	/**
	 * Not final, so unlike everything above this is shared, writable state for the whole process;
	 * it starts at 0, and anything that reads it before some code assigns a value gets 0.
	 */
	public static int height  = 0;
	/**
	 * The same kind of process-wide mutable value as height, also 0 until assigned; the two are
	 * independent, so setting one leaves the other unchanged.
	 */
	public static int MAIN_HEIGHT  = 0;
}
