/*
 * Serializable payload holding two InsuranceType lists and three lists of GetInsuranceListData.
 * insurance_type, insurance_company and planList are declared as ArrayList, so their setters
 * accept only ArrayList, while sdPlanList and paPlanList accept any List. Every field is null
 * until set, and each setter stores the given list reference unchanged.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.response.InsuranceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetInsuranceListResponseData implements Serializable {

	private ArrayList<InsuranceType> insurance_type;
	private ArrayList<InsuranceType> insurance_company;
	
	/**
	 * The three plan lists share one element type, and nothing here keeps one a subset of another
	 * or free of duplicates.
	 */
	private ArrayList<GetInsuranceListData> planList;
	private List<GetInsuranceListData> sdPlanList;
	private List<GetInsuranceListData> paPlanList;

	public ArrayList<InsuranceType> getInsurance_company() {
		return insurance_company;
	}

	public void setInsurance_company(ArrayList<InsuranceType> insurance_company) {
		this.insurance_company = insurance_company;
	}

	public ArrayList<InsuranceType> getInsurance_type() {
		return insurance_type;
	}

	public void setInsurance_type(ArrayList<InsuranceType> insurance_type) {
		this.insurance_type = insurance_type;
	}

	public ArrayList<GetInsuranceListData> getPlanList() {
		return planList;
	}

	public void setPlanList(ArrayList<GetInsuranceListData> planList) {
		this.planList = planList;
	}


	public List<GetInsuranceListData> getSdPlanList() {
		return sdPlanList;
	}

	public void setSdPlanList(List<GetInsuranceListData> sdPlanList) {
		this.sdPlanList = sdPlanList;
	}

	public List<GetInsuranceListData> getPaPlanList() {
		return paPlanList;
	}

	public void setPaPlanList(List<GetInsuranceListData> paPlanList) {
		this.paPlanList = paPlanList;
	}
}
