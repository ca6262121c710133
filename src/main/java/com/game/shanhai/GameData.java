/*
 * Holds static state shared by the SDK callbacks and the web bridge in MainActivity: product
 * settings, the logged-in user's id and token, the channel type, and one role object and one order
 * object. setRoleInfo and setPayInfo parse a JSON string sent by the page into those shared
 * objects, with a default for each absent key, before MainActivity hands the objects to the SDK.
 * If parsing throws, the stack trace is printed; fields set before the failing key keep their new
 * values and later fields keep their old ones.
 */
package com.game.shanhai;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GameData {


    public static String gameUrl = "https://game.example/service/login.php";  //游戏地址
    public static String gameKey = "YOUR_PRODUCT_KEY";
				 
	public static String gameCode = "YOUR_PRODUCT_CODE";

    /**
     * Filled by the login and switch-account callbacks, then read by startGame to build the game
     * URL.
     */
    public static String token = "";

    public static String userId = "";

    /**
     * Set from the SDK's channel type once init succeeds, so it stays 0 until then.
     */
    public static int channelId = 0;

    public static int submitType = 0; 
						 
    /**
     * Single instances reused by every submit and pay. Each successful call rewrites every field
     * it handles, so a key left out of a later JSON resets that field to its default rather than
     * keeping the earlier value.
     */
    public static GameRoleInfo roleInfo = new GameRoleInfo();
    public static OrderInfo orderInfo = new OrderInfo();

     static void setRoleInfo(String param) {
        try {
            JSONObject jsonParam = new JSONObject(param);

            // Read by submitRoleInfo, where only 1 selects the true flag; a missing key gives 0.
            submitType = jsonParam.has("type") ? jsonParam.getInt("type") : 0;

            roleInfo.setServerID(jsonParam.has("server_id") ? jsonParam.getString("server_id") : "0");
            roleInfo.setServerName(jsonParam.has("server_name") ? jsonParam.getString("server_name") : "");
            roleInfo.setGameRoleName(jsonParam.has("role_name") ? jsonParam.getString("role_name") : "");
            roleInfo.setGameRoleID(jsonParam.has("role_id") ? jsonParam.getString("role_id") : "");
            // Balance here and the friend list below are fixed values that no JSON key can set.
            roleInfo.setGameBalance("0");
            roleInfo.setVipLevel(jsonParam.has("vip") ? jsonParam.getString("vip") : "0");
            roleInfo.setGameUserLevel(jsonParam.has("level") ? jsonParam.getString("level") : "0");
            roleInfo.setPartyName(jsonParam.has("party") ? jsonParam.getString("party") : "");
            roleInfo.setRoleCreateTime(jsonParam.has("create_time") ? jsonParam.getString("create_time") : "");
            roleInfo.setPartyId(jsonParam.has("party_id") ? jsonParam.getString("party_id") : "0");
            roleInfo.setGameRoleGender(jsonParam.has("gender") ? jsonParam.getString("gender") : "男");
            roleInfo.setGameRolePower(jsonParam.has("power") ? jsonParam.getString("power") : "0");
            roleInfo.setPartyRoleId(jsonParam.has("party_role_id") ? jsonParam.getString("party_role_id") : "0");
            roleInfo.setPartyRoleName(jsonParam.has("party_role_name") ? jsonParam.getString("party_role_name") : "");
            roleInfo.setProfessionId(jsonParam.has("profession_id") ? jsonParam.getString("profession_id") : "0");
            roleInfo.setProfession(jsonParam.has("profession") ? jsonParam.getString("profession") : "");
            roleInfo.setFriendlist("无");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

     static void setPayInfo(String param) {
        try {
            JSONObject jsonParam = new JSONObject(param);

            orderInfo.setCpOrderID(jsonParam.has("order_id") ? jsonParam.getString("order_id") : "");
            orderInfo.setGoodsName(jsonParam.has("name") ? jsonParam.getString("name") : "");
            orderInfo.setCount(jsonParam.has("num") ? jsonParam.getInt("num") : 1);
            // Amount and price both come from money. For example, {"money":6,"num":2} gives amount
            // 6.0, price 6.0 and count 2; with no money key, both are 1.0.
            orderInfo.setAmount(jsonParam.has("money") ? jsonParam.getDouble("money") : 1.0);

            orderInfo.setGoodsID(jsonParam.has("item_id") ? jsonParam.getString("item_id") : "");
            orderInfo.setGoodsDesc(jsonParam.has("desc") ? jsonParam.getString("desc") : "");
            orderInfo.setPrice(jsonParam.has("money") ? jsonParam.getDouble("money") : 1.0);
            orderInfo.setExtrasParams(jsonParam.has("params") ? jsonParam.getString("params") : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
