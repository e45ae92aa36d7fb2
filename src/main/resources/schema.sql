create table bd_data_dictionary (
    dict_code varchar(64) primary key,
    sys_code varchar(64),
    team_code varchar(64),
    data_sql varchar(4000)
);
