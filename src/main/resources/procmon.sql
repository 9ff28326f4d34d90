-- Schema of the process monitoring module: the columns that ProcMonContainer and ProcessListBean write.
CREATE TABLE IF NOT EXISTS ent_process_list (
    DeviceId INT NOT NULL,
    Time BIGINT,
    dkProcessName VARCHAR(1024),
    processPath VARCHAR(1024),
    owner VARCHAR(255),
    processId INT NOT NULL,
    PRIMARY KEY (DeviceId, processId)
);

CREATE TABLE IF NOT EXISTS ent_process_stats (
    DeviceId INT NOT NULL,
    Time BIGINT NOT NULL,
    dkProcessName VARCHAR(1024),
    processPath VARCHAR(1024),
    processId INT,
    sTime BIGINT,
    sTimeSec BIGINT,
    cpuTime BIGINT,
    rSize BIGINT,
    vSize BIGINT,
    perMem REAL,
    perCpu REAL
);

CREATE TABLE IF NOT EXISTS ent_sum_process_stats (
    DeviceId INT NOT NULL,
    Time BIGINT NOT NULL,
    dkProcessName VARCHAR(1024),
    processPath VARCHAR(1024),
    processId INT NOT NULL,
    sTime BIGINT,
    sTimeSec BIGINT,
    cpuTime BIGINT,
    rSize BIGINT,
    vSize BIGINT,
    perMem REAL,
    perCpu REAL,
    summaryUnit VARCHAR(32) NOT NULL,
    PRIMARY KEY (DeviceId, Time, processId, summaryUnit)
);
