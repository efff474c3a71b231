// Stand-in for the union SDK's bundled Gson: hands on to Maven Central's Gson, as the game SDK's does.
package com.zenrotor.huounion.sdk.gson;

public class Gson extends com.zenrotor.gson.Gson {
}
