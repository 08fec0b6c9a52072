/*
 * Collects a student's region, school, degree, grade and class, name and phone into one
 * StudentQuest, sends it through the presenter and, on success, opens AnswerActivity.
 * initPresenter requests the city list, and returnCityInfo turns its flat rows into three parallel
 * lists that the region picker reads by index. Choosing a degree rebuilds the grade and class
 * lists for the class picker, and the school comes back from SchoolActivity through
 * onActivityResult. submit checks each part in turn before calling addStudent, and the reply
 * arrives in returnStudentRespose, which forwards the quest, the rules and the times count.
 */
package com.alrarel.changan.ui.answer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.CardBean;
import com.alrarel.changan.bean.CityEntity;
import com.alrarel.changan.bean.JsonBean;
import com.alrarel.changan.bean.ProvinceBean;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.contract.PersonalInfoContract;
import com.alrarel.changan.ui.answer.model.PersonalInfoModel;
import com.alrarel.changan.ui.answer.presenter.PersonlInfoPresenter;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.basebean.BaseRespose;
import com.alrarel.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息页
 */
public class PersonalInfoActivity extends BaseActivity<PersonlInfoPresenter, PersonalInfoModel>
        implements PersonalInfoContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.tv_phone)
    EditText tvPhone;

    @Bind(R.id.rg_degree)
    RadioGroup radioGroup;

    /**
     * Read from the starting intent and only handed on unchanged to AnswerActivity.
     */
    RulesEntity rulesEntity;


    OptionsPickerView pvOptions;
    OptionsPickerView pvClassOptions;

    /**
     * The three region lists are parallel: index i in each is the same province, and
     * options3Items.get(i).get(j) holds the districts of city j of that province, in the same
     * order as that province's getCityList().
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    private ArrayList<CardBean> cardItem = new ArrayList<>();

    private StudentQuest studentQuest = new StudentQuest();

    /**
     * class1Items holds the grades and class2Items.get(i) the class labels for grade i;
     * getOptionData rebuilds both whenever the degree changes.
     */
    private ArrayList<ProvinceBean> class1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> class2Items = new ArrayList<>();

    int option = 0;

    private int times = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The city list is requested as soon as the presenter is wired. Until it arrives,
        // showPickerView returns without opening anything.
        mPresenter.getCityList("", "", "", "");
    }


    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.person_info));
        rulesEntity = (RulesEntity) getIntent().getExtras().get("rulesEntity");
        times = getIntent().getIntExtra("times",0);
        getCardData();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioButton();
            }
        });

    }


    /**
     * The checked button's label serves both as the stored degree and as the key for
     * getOptionData, so the labels must match the three degree strings compared there exactly.
     */
    private void selectRadioButton() {

        RadioButton rb = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
        studentQuest.setDegree(rb.getText().toString());
        // A class chosen for another degree no longer applies.
        studentQuest.setClasses(null);
        tvClass.setText("");
        // For example, switching to "初中" leaves three grades in the class picker instead of six.
        getOptionData(rb.getText().toString());
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_city)
    public void showPickerView() {// 弹出自定义选项选择器
        if (options1Items == null || options1Items.size() == 0)
            return;
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                studentQuest.setProvinceID(options1Items.get(options1).getId());
                // The picker positions index the JsonBean tree for the ids and the parallel string
                // lists for the text. For positions (0, 2, 1) the city is getCityList().get(2) of
                // the first province and the district is getArea().get(1) of that city.
                studentQuest.setCityID(options1Items.get(options1).getCityList().get(option2).getId());
                studentQuest.setDistrictID(options1Items.get(options1).getCityList().get(option2).getArea().get(options3).getId());
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                tvCity.setText(tx);
            }
        }).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @OnClick(R.id.tv_school)
    public void search() {
        Intent intent = new Intent(this,SchoolActivity.class);
        // Request code 1 is the one onActivityResult checks before taking the chosen school.
        startActivityForResult(intent,1);
    }


    @OnClick(R.id.tv_class)
    public void selectClass() {
        // class1Items stays empty until a degree is chosen, so until then the picker is refused
        // with a toast.
        if (class1Items.size() <= 0) {
            ToastUitl.show("请选择小学、初中、高中", Toast.LENGTH_LONG);
            return;
        }
        pvClassOptions = new OptionsPickerBuilder(PersonalInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String str = class1Items.get(options1).getPickerViewText() + class2Items.get(options1).get(option2);
                // The stored class is the grade label followed by the class label. With "初中"
                // selected and positions (1, 4), this gives "初二" plus "5班", which is "初二5班".
                studentQuest.setClasses(str);
                tvClass.setText(str);

            }
        }).build();
        pvClassOptions.setPicker(class1Items, class2Items);
        pvClassOptions.show();
    }


    //生成班级卡片数据
    private void getCardData() {
        // Fills cardItem with twenty CardBean entries numbered 0 to 19, all with the label "班".
        for (int i = 0; i < 20; i++) {
            CardBean bean = new CardBean(i, "班");
            cardItem.add(bean);
        }


    }


    /**
     * Clears and refills the grade and class lists: six grades for "小学", three for "初中" or "高中",
     * each paired with labels "1班" to "40班". Any other text leaves both lists empty, so
     * selectClass will not open.
     */
    private void getOptionData(String degree) {
        class1Items.clear();
        class2Items.clear();
        if ("小学".equals(degree)) {
            class1Items.add(new ProvinceBean(0, "一年级", "描述部分", "其他数据"));
            class1Items.add(new ProvinceBean(1, "二年级", "描述部分", "其他数据"));
            class1Items.add(new ProvinceBean(2, "三年级", "描述部分", "其他数据"));
            class1Items.add(new ProvinceBean(3, "四年级", "描述部分", "其他数据"));
            class1Items.add(new ProvinceBean(4, "五年级", "描述部分", "其他数据"));
            class1Items.add(new ProvinceBean(5, "六年级", "描述部分", "其他数据"));
        } else if ("初中".equals(degree)) {
            class1Items.add(new ProvinceBean(0, "初一", "描述部分", "其他数据"));
            class1Items.add(new ProvinceBean(1, "初二", "描述部分", "其他数据"));
            class1Items.add(new ProvinceBean(2, "初三", "描述部分", "其他数据"));
        } else if ("高中".equals(degree)) {
            class1Items.add(new ProvinceBean(0, "高一", "描述部分", "其他数据"));
            class1Items.add(new ProvinceBean(1, "高二", "描述部分", "其他数据"));
            class1Items.add(new ProvinceBean(2, "高三", "描述部分", "其他数据"));

        }

        //--------------- 二级


        ArrayList<String> options2Items_01 = new ArrayList<>();
        ArrayList<String> options2Items_02 = new ArrayList<>();
        ArrayList<String> options2Items_03 = new ArrayList<>();
        ArrayList<String> options2Items_04 = new ArrayList<>();
        ArrayList<String> options2Items_05 = new ArrayList<>();
        ArrayList<String> options2Items_06 = new ArrayList<>();

        // Six class lists are always built, but below only as many are added as there are grades,
        // which keeps class2Items the same length as class1Items.
        for (int i = 1; i <= 40; i++) {
            options2Items_01.add(i + "班");
            options2Items_02.add(i + "班");
            options2Items_03.add(i + "班");
            options2Items_04.add(i + "班");
            options2Items_05.add(i + "班");
            options2Items_06.add(i + "班");
        }

        if ("小学".equals(degree)) {
            class2Items.add(options2Items_01);
            class2Items.add(options2Items_02);
            class2Items.add(options2Items_03);
            class2Items.add(options2Items_04);
            class2Items.add(options2Items_05);
            class2Items.add(options2Items_06);
        } else if ("初中".equals(degree)) {
            class2Items.add(options2Items_01);
            class2Items.add(options2Items_02);
            class2Items.add(options2Items_03);
        } else if ("高中".equals(degree)) {
            class2Items.add(options2Items_01);
            class2Items.add(options2Items_02);
            class2Items.add(options2Items_03);

        }


    }


    /**
     * Each row is one district carrying its province and city ids and names. Keying the maps by
     * province id and by city id keeps one row per province and one per city, with a later
     * duplicate replacing an earlier one. HashMap iteration decides the order in which provinces
     * and cities appear.
     */
    @Override
    public void returnCityInfo(List<CityEntity> cityEntitys, String type) {
        Map<String, CityEntity> provinces = new HashMap<>();
        Map<String, CityEntity> city = new HashMap<>();

        for (CityEntity data : cityEntitys) {
            provinces.put(data.getProvinceID(), data);
            city.put(data.getCityID(), data);

        }
        for (CityEntity v : provinces.values()) {
            JsonBean jsonBean = new JsonBean();
            jsonBean.setId(v.getProvinceID());
            jsonBean.setName(v.getProvince());
            List<JsonBean.CityBean> cityBeans = new ArrayList<>();// 该省的城市列表
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> District_AreaList = new ArrayList<>();

            // Cities are found by scanning all cities for this province id, and districts by
            // scanning all rows for the city id. Rows (P1,C1,D1), (P1,C1,D2) and (P1,C2,D3) give
            // one province whose cities C1 and C2 hold districts [D1, D2] and [D3].
            for (CityEntity data : city.values()) {
                if (v.getProvinceID().equals(data.getProvinceID())) {
                    JsonBean.CityBean cityBean = new JsonBean.CityBean();
                    cityBean.setId(data.getCityID());
                    cityBean.setName(data.getCity());
                    cityList.add(data.getCity());
                    ArrayList<JsonBean.CityBean.AreaBean> area = new ArrayList<>();
                    ArrayList<String> dlst = new ArrayList<>();
                    for (CityEntity dis : cityEntitys) {
                        if (data.getCityID().equals(dis.getCityID())) {
                            JsonBean.CityBean.AreaBean areaBean = new JsonBean.CityBean.AreaBean();
                            dlst.add(dis.getDistrict());
                            areaBean.setName(dis.getDistrict());
                            areaBean.setId(dis.getDistrictID());
                            area.add(areaBean);
                        }
                    }
                    // dlst and area are filled in the same inner loop, so position k in both is
                    // the same district, which the region picker listener relies on.
                    District_AreaList.add(dlst);
                    cityBean.setArea(area);
                    cityBeans.add(cityBean);
                }
            }
            jsonBean.setCityList(cityBeans);
            // All three lists are appended once per province in the same pass, which keeps their
            // indexes aligned.
            options2Items.add(cityList);
            options3Items.add(District_AreaList);
            options1Items.add(jsonBean);
        }

    }


    @OnClick(R.id.tv_btn)
    public void submit() {
        // The checks run in the order region, school, class, name, phone, and the first one
        // missing shows its toast and stops, so addStudent runs only when all five are present.
        // The region counts as chosen only once the picker has set a district id.
        if (TextUtils.isEmpty(studentQuest.getDistrictID())) {
            ToastUitl.show("请选择城市", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(studentQuest.getSchoolID())) {
            ToastUitl.show("请选择学校", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(studentQuest.getClasses())) {
            ToastUitl.show("请选择班级", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(tvName.getText())) {
            ToastUitl.show("请输入姓名", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(tvPhone.getText())) {
            ToastUitl.show("请输入手机号", Toast.LENGTH_SHORT);
            return;
        }
        studentQuest.setTrueName(tvName.getText().toString().trim());
        studentQuest.setPhone(tvPhone.getText().toString().trim());
        mPresenter.addStudent(studentQuest);
    }


    @Override
    public void returnStudentRespose(BaseRespose respose) {
        // An errCode of "0" means success. A null response or any other code shows an error toast
        // and keeps this screen open.
        if (respose != null && respose.errCode.equals("0")) {
            ToastUitl.showShort("开始答题");
            Intent intent = new Intent(PersonalInfoActivity.this, AnswerActivity.class);
            Bundle bundle = new Bundle();
            // times travels as a plain int extra while the quest and rules go in the bundle, and
            // all of them end up in the same intent extras. The finish that follows means going
            // back from the answers does not return here.
            intent.putExtra("times",times);
            bundle.putSerializable("stu", studentQuest);
            bundle.putSerializable("rulesEntity", rulesEntity);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            ToastUitl.showShort("出错啦");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((resultCode == RESULT_OK) && (requestCode == 1)){
            // submit checks only the school id; the name is used only for display.
            String schoolID = data.getExtras().getString("SchoolID");
            String schoolName = data.getExtras().getString("SchoolName");
            tvSchool.setText(schoolName);
            studentQuest.setSchoolID(schoolID);
        }

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

}
