/*
 * Maps a publishing-side city id to a departure city id and a destination city id, one row per
 * nt_city_id. updateNt2Bc replaces the rows for a batch of NTBCCity entries on a background thread
 * inside one transaction.
 */
package com.taldator.main.db.model;

import com.taldator.main.db.ActiveAndroid;
import com.taldator.main.db.Model;
import com.taldator.main.db.annotation.Column;
import com.taldator.main.db.annotation.Table;
import com.taldator.main.db.query.Delete;
import com.taldator.main.util.LogUtils;
import com.up.freetrip.domain.thirdparty.taldator.other.NTBCCity;

import java.util.List;

/**
 * 原发布地到目的地城市对照表(ft_meta_city_map_bc)
 *
 */
@Table(name = "ft_meta_city_map_bc")
public class DBCityTransfer extends Model {
	/**NT模块发布City**/
    @Column(name = "nt_city_id", unique = true)
    private long nt_city_id;
    
    /**BC模块Departure City**/
    @Column(name = "bc_departure_city_id")
    private long bc_departure_city_id;
    
    /**BC模块Destination City**/
    @Column(name = "bc_destination_city_id")
    private long bc_destination_city_id;
    
    public DBCityTransfer(){
    }
    
	public DBCityTransfer(NTBCCity city){
		this.nt_city_id = city.getNTCityId();
		// Boxed ids that are null leave the matching column at 0.
		if(city.getBCDepCityId() != null){
			this.bc_departure_city_id = city.getBCDepCityId();
		}
		if(city.getBCDestCityId() != null){
			this.bc_destination_city_id = city.getBCDestCityId();
		}
	}

	/**
	 * BC DestinationId 转换为 BcDepartureId（原样返回）
	 */
	public static long convertBcDestination2BcDeparture(long bc_dest_id){
		return bc_dest_id;
	}
	
	/**
	 * 通过ntCityId删除
	 */
	public static void deleteByNtCityId(long ntCityId){
		// The id is concatenated into the SQL text, and every row for that city is removed.
		new Delete().from(DBCityTransfer.class).where("nt_city_id = "+ntCityId).execute();
	}
	public static void updateNt2Bc(final List<NTBCCity> data){
		// Returns before the work is done; the list is read later on the new thread, so callers
		// should leave it unchanged.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ActiveAndroid.beginTransaction();
					DBCityTransfer dbCT = null;
					for(NTBCCity dtbc: data){
						if(dtbc != null){
							// Deleting before saving keeps one row per nt_city_id; null entries
							// are skipped.
							deleteByNtCityId(dtbc.getNTCityId());
							dbCT = new DBCityTransfer(dtbc);
							dbCT.save();
						}
					}
					ActiveAndroid.setTransactionSuccessful();
				} catch (Exception e) {
					LogUtils.Debug("update City Failed");
				}finally{
					ActiveAndroid.endTransaction();
				}
			}
			
		});
		thread.start();
	}
}
